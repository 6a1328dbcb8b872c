// Stand-in for the runtime that the imports name, written from this project's callers.
package aws.smithy.kotlin.runtime.serde

/**
 * The kinds of value that a field holds.
 */
enum class SerialKind { String, List }

/**
 * A format-specific property of a field, such as its JSON name.
 */
interface FieldTrait

/**
 * Describes one field; its index is its place in the object descriptor that lists it.
 */
class SdkFieldDescriptor(val kind: SerialKind, vararg val traits: FieldTrait) {
    var index: Int = 0
        internal set
}

/**
 * Describes an object by its fields.
 */
class SdkObjectDescriptor private constructor(val fields: List<SdkFieldDescriptor>) {
    /**
     * Collects the fields, numbering each in the order it is added.
     */
    class Builder {
        private val fields = mutableListOf<SdkFieldDescriptor>()

        /**
         * Adds a field and sets its index.
         */
        fun field(descriptor: SdkFieldDescriptor) {
            descriptor.index = fields.size
            fields.add(descriptor)
        }

        /**
         * Makes the descriptor.
         */
        fun build(): SdkObjectDescriptor = SdkObjectDescriptor(fields.toList())
    }

    companion object {
        /**
         * Makes a descriptor from the fields that the block adds.
         */
        fun build(block: Builder.() -> Unit): SdkObjectDescriptor = Builder().apply(block).build()
    }
}
