// Stand-in for the runtime that the imports name, written from this project's callers.
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Turns an operation's input into an HTTP request.
 */
interface HttpSerializer {
    /**
     * A serializer that writes the whole body at once.
     */
    interface NonStreaming<T> {
        fun serialize(context: ExecutionContext, input: T): HttpRequestBuilder
    }
}

/**
 * Turns an HTTP response into an operation's output.
 */
interface HttpDeserializer {
    /**
     * A deserializer that reads the whole payload at once.
     */
    interface NonStreaming<T> {
        fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): T
    }
}
