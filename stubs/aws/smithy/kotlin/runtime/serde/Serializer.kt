// Stand-in for the runtime that the imports name, written from this project's callers.
package aws.smithy.kotlin.runtime.serde

/**
 * Writes structured values to one document.
 */
interface Serializer {
    /**
     * Writes the fields of the object that is open.
     */
    interface StructSerializer {
        /**
         * Writes a string field.
         */
        fun field(descriptor: SdkFieldDescriptor, value: String)

        /**
         * Writes a list field whose elements the block writes.
         */
        fun listField(descriptor: SdkFieldDescriptor, block: () -> Unit)
    }

    /**
     * Opens an object.
     */
    fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer

    /**
     * Closes the object that is open.
     */
    fun endStruct()
}

/**
 * Writes one object whose fields the block writes.
 */
inline fun Serializer.serializeStruct(descriptor: SdkObjectDescriptor, block: Serializer.StructSerializer.() -> Unit) {
    beginStruct(descriptor).block()
    endStruct()
}
