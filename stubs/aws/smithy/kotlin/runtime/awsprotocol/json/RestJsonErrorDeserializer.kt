// Stand-in for the runtime that the imports name, written from this project's callers.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Finds the error code and message of a restJson1 error response.
 */
object RestJsonErrorDeserializer {
    /**
     * Takes the code from the X-Amzn-Errortype header, else the body's "code", else its "__type",
     * keeping what follows the last '#' before the first ':'; the message is the body's "message",
     * else "Message". Throws when a non-empty payload is not a JSON object.
     */
    fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        val body = if (payload == null || payload.isEmpty()) JsonObject() else JsonParser.parseString(payload.decodeToString()).asJsonObject
        fun member(name: String): String? = body.get(name)?.takeUnless { it.isJsonNull }?.asString
        val code = headers["X-Amzn-Errortype"] ?: member("code") ?: member("__type")
        return ErrorDetails(code?.substringBefore(':')?.substringAfterLast('#'), member("message") ?: member("Message"))
    }
}
