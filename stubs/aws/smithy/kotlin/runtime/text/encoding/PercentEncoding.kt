// Stand-in for the runtime that the imports name, written from this project's callers.
package aws.smithy.kotlin.runtime.text.encoding

/**
 * Percent-encodes the UTF-8 bytes of every character outside its set of valid characters.
 */
class PercentEncoding(private val validChars: Set<Char>) {
    /**
     * Returns the text encoded.
     */
    fun encode(decoded: String): String = buildString {
        for (byte in decoded.encodeToByteArray()) {
            val code = byte.toInt() and 0xff
            if (code.toChar() in validChars) append(code.toChar()) else append("%%%02X".format(code))
        }
    }

    companion object {
        /**
         * Keeps only A-Z, a-z, 0-9 and "-._~", as a label in a URL must.
         */
        val SmithyLabel = PercentEncoding((('A'..'Z') + ('a'..'z') + ('0'..'9') + "-._~".toList()).toSet())
    }
}
