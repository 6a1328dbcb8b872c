// Stand-in for the runtime that the imports name, written from this project's callers.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * An HTTP request as a serializer builds it.
 */
class HttpRequestBuilder {
    var method: HttpMethod = HttpMethod.POST
    val url = UrlBuilder()
    val headers = Headers()
    var body: HttpBody = HttpBody.Empty
}

/**
 * The path and query of a request; toString gives them encoded, as in "/path?name=value".
 */
class UrlBuilder {
    val path = Path()
    val parameters = QueryParameters()

    /**
     * The encoded path.
     */
    class Path {
        var encoded: String = ""
    }

    /**
     * The query parameters, kept encoded in the order they are added.
     */
    class QueryParameters {
        internal val encoded = mutableListOf<Pair<String, String>>()

        /**
         * Adds the parameters that the block names, each name and value encoded with the encoding.
         */
        fun decodedParameters(encoding: PercentEncoding, block: Adder.() -> Unit) {
            Adder(encoding).block()
        }

        /**
         * Adds decoded parameters.
         */
        inner class Adder(private val encoding: PercentEncoding) {
            /**
             * Adds one parameter.
             */
            fun add(name: String, value: String) {
                encoded.add(encoding.encode(name) to encoding.encode(value))
            }
        }
    }

    override fun toString(): String {
        val query = parameters.encoded.joinToString("&") { (name, value) -> "$name=$value" }
        return if (query.isEmpty()) path.encoded else "${path.encoded}?$query"
    }
}
