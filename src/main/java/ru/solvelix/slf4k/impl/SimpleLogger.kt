/*
 * Turns each SLF4J level call into at most one call of the abstract out method, so a subclass only
 * decides where finished text goes. Every overload first expands its pattern with
 * MessageFormatter, then checks a level flag fixed at construction, and calls out only when the
 * pattern or message is non-null. The throwable overloads also append the throwable's text and
 * print its stack trace to standard error. Marker-taking methods come from MarkerIgnoringBase,
 * which drops the marker and routes to these overloads.
 */
package ru.solvelix.slf4k.impl

import org.slf4j.event.Level
import org.slf4j.helpers.MarkerIgnoringBase
import org.slf4j.helpers.MessageFormatter

/**
 * Each level flag defaults to true, so all five levels are on unless a subclass passes false, and
 * no flag can change after construction.
 */
abstract class SimpleLogger(
        name: String,
        private val isTraceEnabled: Boolean = true,
        private val isDebugEnabled: Boolean = true,
        private val isInfoEnabled: Boolean = true,
        private val isWarnEnabled: Boolean = true,
        private val isErrorEnabled: Boolean = true
) : MarkerIgnoringBase() {

    /**
     * Stores the name in the field inherited from the SLF4J base class, which getName returns.
     */
    init {
        this.name = name
    }

    /**
     * These queries report the same flags the logging methods test, so a caller's isXxxEnabled
     * guard matches what would actually be written.
     */
    override fun isTraceEnabled() = isTraceEnabled
    override fun isDebugEnabled() = isDebugEnabled
    override fun isInfoEnabled() = isInfoEnabled
    override fun isWarnEnabled() = isWarnEnabled
    override fun isErrorEnabled() = isErrorEnabled

    /**
     * Receives the level and the finished text, which is never null. It is called only for enabled
     * levels and is the only output path apart from printStackTrace.
     */
    protected abstract fun out(level: Level, message: String)

    override fun trace(msg: String?) {
        // Formatting runs before the level check, so it happens even when trace is disabled. With
        // no arguments, any {} in msg stays as written.
        val formattedMessage = MessageFormatter.arrayFormat(msg, emptyArray<Any?>()).message

        if (isTraceEnabled)
            if (msg != null)
                out(Level.TRACE, "$formattedMessage")
    }

    override fun trace(format: String?, arg: Any?) {
        // Each {} is replaced in order by an argument: format "id={}" with arg 42 yields "id=42",
        // and a null arg is written as null.
        val formattedMessage = MessageFormatter.arrayFormat(format, arrayOf(arg)).message

        if (isTraceEnabled)
            if (format != null)
                out(Level.TRACE, "$formattedMessage")
    }

    override fun trace(format: String?, arg1: Any?, arg2: Any?) {
        val formattedMessage = MessageFormatter.arrayFormat(format, arrayOf(arg1, arg2)).message

        if (isTraceEnabled)
            if (format != null)
                out(Level.TRACE, "$formattedMessage")
    }

    /**
     * The vararg array goes to the formatter as is, so "a={}" with arguments 1 and 2 yields "a=1",
     * and the surplus argument does not appear.
     */
    override fun trace(format: String?, vararg arguments: Any?) {
        val formattedMessage = MessageFormatter.arrayFormat(format, arguments).message

        if (isTraceEnabled)
            if (format != null)
                out(Level.TRACE, "$formattedMessage")
    }

    override fun trace(msg: String?, t: Throwable?) {
        // The throwable is also passed to the formatter here, but only the tuple's message is
        // read, so it does not change the text.
        val formattedMessage = MessageFormatter.arrayFormat(msg, emptyArray<Any?>(), t).message

        if (isTraceEnabled) {
            if (msg != null)
                // "$t" appends the throwable's toString, e.g. "failed java.io.IOException: disk
                // full"; a null t appends " null".
                out(Level.TRACE, "$formattedMessage $t")
            // The stack trace bypasses out and goes to standard error whenever trace is enabled,
            // even if msg is null.
            t?.printStackTrace()
        }
    }

    override fun debug(msg: String?) {
        val formattedMessage = MessageFormatter.arrayFormat(msg, emptyArray<Any?>()).message

        if (isDebugEnabled)
            if (msg != null)
                out(Level.DEBUG, "$formattedMessage")
    }

    override fun debug(format: String?, arg: Any?) {
        val formattedMessage = MessageFormatter.arrayFormat(format, arrayOf(arg)).message

        if (isDebugEnabled)
            if (format != null)
                out(Level.DEBUG, "$formattedMessage")
    }

    override fun debug(format: String?, arg1: Any?, arg2: Any?) {
        val formattedMessage = MessageFormatter.arrayFormat(format, arrayOf(arg1, arg2)).message

        if (isDebugEnabled)
            if (format != null)
                out(Level.DEBUG, "$formattedMessage")
    }

    override fun debug(format: String?, vararg arguments: Any?) {
        val formattedMessage = MessageFormatter.arrayFormat(format, arguments).message

        if (isDebugEnabled)
            if (format != null)
                out(Level.DEBUG, "$formattedMessage")
    }

    override fun debug(msg: String?, t: Throwable?) {
        // Unlike the trace and error variants, the throwable is not given to the formatter here.
        // It reaches the output only through the appended text and the stack trace.
        val formattedMessage = MessageFormatter.arrayFormat(msg, emptyArray<Any?>()).message

        if (isDebugEnabled) {
            if (msg != null)
                out(Level.DEBUG, "$formattedMessage $t")
            t?.printStackTrace()
        }
    }

    override fun info(msg: String?) {
        val formattedMessage = MessageFormatter.arrayFormat(msg, emptyArray<Any?>()).message

        if (isInfoEnabled)
            if (msg != null)
                out(Level.INFO, "$formattedMessage")
    }

    override fun info(format: String?, arg: Any?) {
        val formattedMessage = MessageFormatter.arrayFormat(format, arrayOf(arg)).message

        if (isInfoEnabled)
            if (format != null)
                out(Level.INFO, "$formattedMessage")
    }

    override fun info(format: String?, arg1: Any?, arg2: Any?) {
        val formattedMessage = MessageFormatter.arrayFormat(format, arrayOf(arg1, arg2)).message

        if (isInfoEnabled)
            if (format != null)
                out(Level.INFO, "$formattedMessage")
    }

    override fun info(format: String?, vararg arguments: Any?) {
        val formattedMessage = MessageFormatter.arrayFormat(format, arguments).message

        if (isInfoEnabled)
            if (format != null)
                out(Level.INFO, "$formattedMessage")
    }

    override fun info(msg: String?, t: Throwable?) {
        val formattedMessage = MessageFormatter.arrayFormat(msg, emptyArray<Any?>()).message

        if (isInfoEnabled) {
            if (msg != null)
                out(Level.INFO, "$formattedMessage $t")
            t?.printStackTrace()
        }
    }

    override fun warn(msg: String?) {
        val formattedMessage = MessageFormatter.arrayFormat(msg, emptyArray<Any?>()).message

        if (isWarnEnabled)
            if (msg != null)
                out(Level.WARN, "$formattedMessage")
    }

    override fun warn(format: String?, arg: Any?) {
        val formattedMessage = MessageFormatter.arrayFormat(format, arrayOf(arg)).message

        if (isWarnEnabled)
            if (format != null)
                out(Level.WARN, "$formattedMessage")
    }

    override fun warn(format: String?, arg1: Any?, arg2: Any?) {
        val formattedMessage = MessageFormatter.arrayFormat(format, arrayOf(arg1, arg2)).message

        if (isWarnEnabled)
            if (format != null)
                out(Level.WARN, "$formattedMessage")
    }

    override fun warn(format: String?, vararg arguments: Any?) {
        val formattedMessage = MessageFormatter.arrayFormat(format, arguments).message

        if (isWarnEnabled)
            if (format != null)
                out(Level.WARN, "$formattedMessage")
    }

    override fun warn(msg: String?, t: Throwable?) {
        val formattedMessage = MessageFormatter.arrayFormat(msg, emptyArray<Any?>()).message

        if (isWarnEnabled) {
            if (msg != null)
                out(Level.WARN, "$formattedMessage $t")
            t?.printStackTrace()
        }
    }

    /**
     * A logger built with isErrorEnabled = false drops error output as well, since every error
     * overload checks the flag before calling out.
     */
    override fun error(msg: String?) {
        val formattedMessage = MessageFormatter.arrayFormat(msg, emptyArray<Any?>()).message

        if (isErrorEnabled)
            if (msg != null)
                out(Level.ERROR, "$formattedMessage")
    }

    override fun error(format: String?, arg: Any?) {
        val formattedMessage = MessageFormatter.arrayFormat(format, arrayOf(arg)).message

        if (isErrorEnabled)
            if (format != null)
                out(Level.ERROR, "$formattedMessage")
    }

    override fun error(format: String?, arg1: Any?, arg2: Any?) {
        val formattedMessage = MessageFormatter.arrayFormat(format, arrayOf(arg1, arg2)).message

        if (isErrorEnabled)
            if (format != null)
                out(Level.ERROR, "$formattedMessage")
    }

    override fun error(format: String?, vararg arguments: Any?) {
        val formattedMessage = MessageFormatter.arrayFormat(format, arguments).message

        if (isErrorEnabled)
            if (format != null)
                out(Level.ERROR, "$formattedMessage")
    }

    override fun error(msg: String?, t: Throwable?) {
        // As in trace, the throwable goes to the formatter, but only its message is used.
        val formattedMessage = MessageFormatter.arrayFormat(msg, emptyArray<Any?>(), t).message

        if (isErrorEnabled) {
            if (msg != null)
                out(Level.ERROR, "$formattedMessage $t")
            // The printing sits inside the enabled block, so turning the error level off
            // suppresses the stack trace too.
            t?.printStackTrace()
        }
    }
}
