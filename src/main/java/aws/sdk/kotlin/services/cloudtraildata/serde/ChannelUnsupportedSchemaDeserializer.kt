/*
 * Maps a ChannelUnsupportedSchema error response onto its exception type in two steps. deserialize
 * owns creating the builder and finishing it with correctErrors and build. The private helper,
 * called only for a non-null payload, parses the body as JSON and fills message.
 */
package aws.sdk.kotlin.services.cloudtraildata.serde

import aws.sdk.kotlin.services.cloudtraildata.model.ChannelUnsupportedSchema
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class ChannelUnsupportedSchemaDeserializer : HttpDeserializer.NonStreaming<ChannelUnsupportedSchema> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ChannelUnsupportedSchema {
        val builder = ChannelUnsupportedSchema.Builder()
        // The payload may be null, so parsing is conditional. The builder is completed whether or
        // not any field was read.
        if (payload != null) deserializeChannelUnsupportedSchemaError(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Each call opens a new JsonDeserializer over the bytes. The descriptor lets findNextFieldIndex
 * match the JSON key "message" to MESSAGE_DESCRIPTOR.index.
 */
private fun deserializeChannelUnsupportedSchemaError(builder: ChannelUnsupportedSchema.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A string value is expected here. Other keys are consumed by skipValue, and null
                // ends the loop after the last key.
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
