// Stand-in for the runtime that the imports name, written from this project's callers.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.response.HttpResponse
import java.util.TreeMap

/**
 * The HTTP methods that requests use.
 */
enum class HttpMethod { POST }

/**
 * An HTTP status code.
 */
class HttpStatusCode(val value: Int)

/**
 * Tells whether the status is a 2xx success.
 */
fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

/**
 * HTTP headers, one value a name; names are case-insensitive.
 */
class Headers {
    private val values = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)

    /**
     * Returns the value of the header, or null.
     */
    operator fun get(name: String): String? = values[name]

    /**
     * Sets the header, replacing any value it had.
     */
    operator fun set(name: String, value: String) {
        values[name] = value
    }

    /**
     * Sets the header only when the name isn't there yet.
     */
    fun setMissing(name: String, value: String) {
        values.putIfAbsent(name, value)
    }

    /**
     * Returns the headers in name order.
     */
    fun entries(): Set<Map.Entry<String, String>> = values.entries
}

/**
 * The body of a request or response.
 */
open class HttpBody private constructor(val bytes: ByteArray) {
    object Empty : HttpBody(ByteArray(0))

    companion object {
        /**
         * Makes a body that holds the bytes; Empty when there are none.
         */
        fun fromBytes(bytes: ByteArray): HttpBody = if (bytes.isEmpty()) Empty else HttpBody(bytes)
    }
}

/**
 * One HTTP exchange, as far as the serde layer reads it.
 */
data class HttpCall(val response: HttpResponse)
