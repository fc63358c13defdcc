/*
 * Tests SimpleLogger through a subclass whose out hook records each level and formatted message in
 * a list, so assertions compare exact lines. Cases cover placeholder substitution, routing of each
 * overload to its level, disabled levels and null formats, throwable suffixes, and marker
 * handling.
 */
package ru.solvelix.slf4k.impl

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.slf4j.Logger
import org.slf4j.MarkerFactory
import org.slf4j.event.Level
import java.io.IOException

class SimpleLoggerTest {

    /**
     * Debug can be turned off per instance; other levels keep SimpleLogger defaults, under which
     * trace produces output.
     */
    private class RecordingLogger(name: String = "test", isDebugEnabled: Boolean = true) :
            SimpleLogger(name, isDebugEnabled = isDebugEnabled) {
        val lines = mutableListOf<Pair<Level, String>>()

        override fun out(level: Level, message: String) {
            lines += level to message
        }
    }

    @Test
    fun levelsWithPlaceholdersReachOut() {
        val logger = RecordingLogger()
        logger.trace("t {}", 1)
        logger.debug("d {} {}", 1, 2)
        logger.info("i {} {} {}", 1, 2, 3)
        // Two placeholders with one argument: the unmatched second {} stays literal.
        logger.warn("a {} b {}", 1)
        // A null argument is rendered as the text null.
        logger.error("e {}", null as Any?)

        assertEquals(listOf(
                Level.TRACE to "t 1",
                Level.DEBUG to "d 1 2",
                Level.INFO to "i 1 2 3",
                Level.WARN to "a 1 b {}",
                Level.ERROR to "e null"), logger.lines)
    }

    @Test
    fun everyTraceAndDebugOverloadKeepsItsLevel() {
        val logger = RecordingLogger()
        logger.trace("t")
        logger.trace("t {} {}", 1, 2)
        logger.trace("t {} {} {}", 1, 2, 3)
        logger.trace("t", null as Throwable?)
        logger.debug("d")
        logger.debug("d {}", 1)
        logger.debug("d {} {} {}", 1, 2, 3)
        logger.debug("d", null as Throwable?)

        // Four calls per level, including one with a null throwable, must each yield one line at
        // that level.
        assertEquals(List(4) { Level.TRACE } + List(4) { Level.DEBUG }, logger.lines.map { it.first })
    }

    @Test
    fun offLevelAndNullFormatSendNothing() {
        val logger = RecordingLogger(isDebugEnabled = false)
        logger.debug("off {}", 1)
        logger.info(null as String?)
        // A null format produces no line, whatever arguments follow.
        logger.error(null, 1)

        assertEquals(emptyList<Pair<Level, String>>(), logger.lines)
        assertFalse((logger as Logger).isDebugEnabled)
    }

    @Test
    fun throwableIsAppendedAfterMessage() {
        val logger = RecordingLogger()
        // The throwable's toString is joined after one space; a null throwable appends the word
        // null.
        logger.warn("msg", IOException("x"))
        logger.error("msg", null as Throwable?)

        assertEquals(listOf(
                Level.WARN to "msg java.io.IOException: x",
                Level.ERROR to "msg null"), logger.lines)
    }

    @Test
    fun markerIsDroppedAndNameReadsBack() {
        // Typed as Logger so the marker overload resolves through the SLF4J interface.
        val logger: Logger = RecordingLogger("named")
        logger.error(MarkerFactory.getMarker("M"), "marked {}", 1)

        assertEquals(listOf(Level.ERROR to "marked 1"), (logger as RecordingLogger).lines)
        assertEquals("named", logger.name)
    }
}
