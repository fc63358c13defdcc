/*
 * Checks that getLogger names each logger after its JVM class name, so nested classes keep the
 * dollar-sign binary form.
 */
package ru.solvelix.slf4k

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import ru.solvelix.slf4k.impl.SimpleLogger

class AdapterTest {

    class Inner

    @Test
    fun loggerIsNamedAfterJvmClass() {
        assertEquals("ru.solvelix.slf4k.impl.SimpleLogger", getLogger(SimpleLogger::class).name)
        assertEquals("ru.solvelix.slf4k.AdapterTest\$Inner", getLogger(Inner::class).name)
    }
}
