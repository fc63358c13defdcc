/*
 * Runnable demo that subclasses SimpleLogger to print level, bracketed name and message to
 * standard output, then logs once per level, with a throwable, and with a marker.
 */
package ru.solvelix.slf4k

import org.slf4j.MarkerFactory
import org.slf4j.event.Level
import ru.solvelix.slf4k.impl.SimpleLogger
import java.io.IOException

class ConsoleLogger(name: String) : SimpleLogger(name, isTraceEnabled = false), SerializableAdapter {
    override fun out(level: Level, message: String) {
        println("$level [$name] $message")
    }
}

fun main() {
    val logger = ConsoleLogger("example")
    // Trace is switched off in the constructor.
    logger.trace("not shown: trace is off")
    logger.debug("debug {} of {}", 1, 2)
    logger.info("hello, {}", "world")
    logger.warn("disk at {}%", 91)
    logger.error("failed", IOException("x"))
    logger.info(MarkerFactory.getMarker("AUDIT"), "marker {} is dropped", "AUDIT")
    println("getLogger(SimpleLogger::class) is named ${getLogger(SimpleLogger::class).name}")
}
