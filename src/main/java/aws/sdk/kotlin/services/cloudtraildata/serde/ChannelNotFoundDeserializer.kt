/*
 * Builds a ChannelNotFound exception from an HTTP error body. The deserializer class handles the
 * nullable payload and finishes the builder. The private helper reads the JSON object and copies
 * its "message" string into the builder, ignoring every other key. context and call are not used.
 */
package aws.sdk.kotlin.services.cloudtraildata.serde

import aws.sdk.kotlin.services.cloudtraildata.model.ChannelNotFound
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class ChannelNotFoundDeserializer : HttpDeserializer.NonStreaming<ChannelNotFound> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ChannelNotFound {
        val builder = ChannelNotFound.Builder()
        // A response without a body skips parsing, leaving message unassigned before correctErrors
        // runs.
        if (payload != null) deserializeChannelNotFoundError(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

private fun deserializeChannelNotFoundError(builder: ChannelNotFound.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    // Each pass handles one key: "message" is read as a string, unknown keys are skipped, and a
    // null index marks the end of the object. If "message" appears twice, the later value
    // overwrites the earlier one.
    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
