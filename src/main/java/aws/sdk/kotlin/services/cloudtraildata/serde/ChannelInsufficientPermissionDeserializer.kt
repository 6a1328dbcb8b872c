/*
 * Turns the JSON body of an error response into a ChannelInsufficientPermission exception.
 * deserialize creates the builder, fills it from the payload only when a payload exists, then
 * calls correctErrors and build. The private helper parses the bytes and copies only the "message"
 * string. The context and call arguments are not read.
 */
package aws.sdk.kotlin.services.cloudtraildata.serde

import aws.sdk.kotlin.services.cloudtraildata.model.ChannelInsufficientPermission
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class ChannelInsufficientPermissionDeserializer : HttpDeserializer.NonStreaming<ChannelInsufficientPermission> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ChannelInsufficientPermission {
        val builder = ChannelInsufficientPermission.Builder()
        // With a null payload nothing is parsed, so the builder reaches correctErrors with message
        // unassigned.
        if (payload != null) deserializeChannelInsufficientPermissionError(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

private fun deserializeChannelInsufficientPermissionError(builder: ChannelInsufficientPermission.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    // The loop ends when findNextFieldIndex returns null at the closing brace, and unknown keys
    // are skipped. For example, {"code":"c","message":"m"} yields message "m".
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
