// Stand-in for the runtime that the imports name, written from this project's callers.
package aws.smithy.kotlin.runtime.serde

/**
 * Thrown when a document can't be read as the descriptors say.
 */
class DeserializationException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)

/**
 * Reads structured values from one document in order.
 */
interface Deserializer {
    /**
     * Reads the fields of an object.
     */
    interface FieldIterator {
        /**
         * Reads the next key: the index of its descriptor, -1 for a key the descriptor doesn't
         * list, or null at the end of the object.
         */
        fun findNextFieldIndex(): Int?

        /**
         * Reads the value of the current field as a string.
         */
        fun deserializeString(): String

        /**
         * Passes over the value of the current field.
         */
        fun skipValue()
    }

    /**
     * Reads the elements of a list.
     */
    interface ElementIterator {
        /**
         * Tells whether another element follows; false at the end of the list.
         */
        fun hasNextElement(): Boolean

        /**
         * Tells whether the next element is a value rather than null.
         */
        fun nextHasValue(): Boolean
    }

    /**
     * Opens an object.
     */
    fun beginStruct(descriptor: SdkObjectDescriptor): FieldIterator

    /**
     * Opens a list.
     */
    fun beginList(descriptor: SdkFieldDescriptor): ElementIterator
}

/**
 * Reads one object with the block and returns what the block returns.
 */
inline fun <T> Deserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: Deserializer.FieldIterator.() -> T): T =
    beginStruct(descriptor).block()

/**
 * Reads one list with the block and returns what the block returns.
 */
inline fun <T> Deserializer.deserializeList(descriptor: SdkFieldDescriptor, block: Deserializer.ElementIterator.() -> T): T =
    beginList(descriptor).block()
