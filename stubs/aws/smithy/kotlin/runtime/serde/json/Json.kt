// Stand-in for the runtime that the imports name, written from this project's callers.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.Serializer
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter

/**
 * The JSON key of a field.
 */
class JsonSerialName(val name: String) : FieldTrait

private val SdkFieldDescriptor.serialName: String
    get() = traits.filterIsInstance<JsonSerialName>().single().name

/**
 * Writes one JSON document; toByteArray gives its UTF-8 text.
 */
class JsonSerializer : Serializer, Serializer.StructSerializer {
    private val text = StringWriter()
    private val writer = JsonWriter(text)

    override fun beginStruct(descriptor: SdkObjectDescriptor): Serializer.StructSerializer {
        writer.beginObject()
        return this
    }

    override fun endStruct() {
        writer.endObject()
    }

    override fun field(descriptor: SdkFieldDescriptor, value: String) {
        writer.name(descriptor.serialName).value(value)
    }

    override fun listField(descriptor: SdkFieldDescriptor, block: () -> Unit) {
        writer.name(descriptor.serialName).beginArray()
        block()
        writer.endArray()
    }

    /**
     * Returns the document written so far.
     */
    fun toByteArray(): ByteArray = text.toString().encodeToByteArray()
}

/**
 * Reads one JSON document from the payload. Malformed JSON, or a value of another type than the
 * one asked for, throws DeserializationException.
 */
class JsonDeserializer(payload: ByteArray) : Deserializer {
    private val reader = JsonReader(StringReader(payload.decodeToString()))

    override fun beginStruct(descriptor: SdkObjectDescriptor): Deserializer.FieldIterator {
        read { reader.beginObject() }
        return object : Deserializer.FieldIterator {
            override fun findNextFieldIndex(): Int? = read {
                if (reader.hasNext()) {
                    val name = reader.nextName()
                    descriptor.fields.find { it.serialName == name }?.index ?: -1
                } else {
                    reader.endObject()
                    null
                }
            }

            override fun deserializeString(): String = read { reader.nextString() }

            override fun skipValue() = read { reader.skipValue() }
        }
    }

    override fun beginList(descriptor: SdkFieldDescriptor): Deserializer.ElementIterator {
        read { reader.beginArray() }
        return object : Deserializer.ElementIterator {
            override fun hasNextElement(): Boolean = read {
                if (reader.hasNext()) {
                    true
                } else {
                    reader.endArray()
                    false
                }
            }

            override fun nextHasValue(): Boolean = read { reader.peek() != JsonToken.NULL }
        }
    }

    /**
     * Runs one step of the reader, turning its failures into DeserializationException.
     */
    private inline fun <T> read(step: () -> T): T = try {
        step()
    } catch (e: IOException) {
        throw DeserializationException(e.message, e)
    } catch (e: IllegalStateException) {
        throw DeserializationException(e.message, e)
    }
}
