/*
 * Writes a SerializableAdapter implementer to bytes with Java serialization and reads it back,
 * checking that its field survives the round trip.
 */
package ru.solvelix.slf4k

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class SerializableAdapterTest {

    private class Named(val name: String) : SerializableAdapter

    @Test
    fun implementerSurvivesSerialization() {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(Named("kept")) }
        // readObject returns Any, hence the cast to Named before reading the name.
        val back = ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() }

        assertEquals("kept", (back as Named).name)
    }
}
