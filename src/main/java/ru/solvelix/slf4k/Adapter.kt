package ru.solvelix.slf4k

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlin.reflect.KClass

/**
 * Names the logger after the JVM class, e.g. ru.solvelix.slf4k.impl.SimpleLogger for
 * SimpleLogger::class.
 */
fun getLogger(clazz: KClass<*>): Logger {
    val name = clazz.java.name ?: Logger.ROOT_LOGGER_NAME
    return LoggerFactory.getLogger(name)
}
