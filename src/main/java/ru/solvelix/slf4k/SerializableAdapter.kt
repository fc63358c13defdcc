/*
 * Declares a marker type that only extends java.io.Serializable and adds no members.
 */
package ru.solvelix.slf4k

import java.io.Serializable

interface SerializableAdapter : Serializable
