package aws.sdk.kotlin.services.cloudtraildata.serde

import aws.sdk.kotlin.services.cloudtraildata.model.DuplicatedAuditEventId
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds the DuplicatedAuditEventId error from the response payload.
 */
class DuplicatedAuditEventIdDeserializer : HttpDeserializer.NonStreaming<DuplicatedAuditEventId> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DuplicatedAuditEventId {
        val response = call.response
        val builder = DuplicatedAuditEventId.Builder()
        // Parsing runs only when a payload is present. Otherwise the error is built from an empty
        // builder.
        if (payload != null) deserializeDuplicatedAuditEventIdError(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
