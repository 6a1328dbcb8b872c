/*
 * Decodes a DuplicatedAuditEventId error body into that exception. deserialize creates a builder,
 * fills it from the payload if one is present, then finishes with correctErrors and build. The
 * helper here is internal rather than private, so other code in the module can fill a
 * DuplicatedAuditEventId.Builder straight from raw bytes.
 */
package aws.sdk.kotlin.services.cloudtraildata.serde

import aws.sdk.kotlin.services.cloudtraildata.model.DuplicatedAuditEventId
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class DuplicatedAuditEventIdDeserializer : HttpDeserializer.NonStreaming<DuplicatedAuditEventId> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DuplicatedAuditEventId {
        val builder = DuplicatedAuditEventId.Builder()
        if (payload != null) deserializeDuplicatedAuditEventIdError(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * The payload must be non-null, and the helper only assigns message. A caller outside deserialize
 * must still run correctErrors and build itself, as deserialize does.
 */
internal fun deserializeDuplicatedAuditEventIdError(builder: DuplicatedAuditEventId.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    // The loop reads keys until findNextFieldIndex returns null. "message" is stored as a string
    // and any other key is skipped without failing the parse.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
