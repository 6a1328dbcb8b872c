/*
 * Reads the reply to a PutAuditEvents call. The deserializer checks the HTTP status first: any
 * non-success status goes to throwPutAuditEventsError, which never returns, so body parsing runs
 * only for successful replies. That function parses the restJson1 error shape to get a code, picks
 * the matching error deserializer, attaches error metadata and throws. A successful body goes to
 * deserializePutAuditEventsOperationBody, which fills the builder's failed and successful lists
 * from the JSON object.
 */
package aws.sdk.kotlin.services.cloudtraildata.serde

import aws.sdk.kotlin.services.cloudtraildata.model.AuditEventResultEntry
import aws.sdk.kotlin.services.cloudtraildata.model.CloudTrailDataException
import aws.sdk.kotlin.services.cloudtraildata.model.PutAuditEventsResponse
import aws.sdk.kotlin.services.cloudtraildata.model.ResultErrorEntry
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public class PutAuditEventsOperationDeserializer: HttpDeserializer.NonStreaming<PutAuditEventsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutAuditEventsResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwPutAuditEventsError(context, call, payload)
        }
        val builder = PutAuditEventsResponse.Builder()
        if (payload != null) {
            deserializePutAuditEventsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwPutAuditEventsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The error deserializers get a copy of the call whose response is rebuilt around the payload
    // bytes already in hand, and that same wrapped response is what the metadata is set from.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val details = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = CloudTrailDataException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }

    // Each known code maps to its own deserializer, e.g. "InvalidChannelARN" yields
    // InvalidChannelArn via InvalidChannelArnDeserializer; a code outside this list, or a null
    // code, falls to a plain CloudTrailDataException carrying only the parsed message.
    val e = when (details.code) {
                "ChannelUnsupportedSchema" -> ChannelUnsupportedSchemaDeserializer().deserialize(context, wrappedCall, payload)
                "InvalidChannelARN" -> InvalidChannelArnDeserializer().deserialize(context, wrappedCall, payload)
                "ChannelInsufficientPermission" -> ChannelInsufficientPermissionDeserializer().deserialize(context, wrappedCall, payload)
                "ChannelNotFound" -> ChannelNotFoundDeserializer().deserialize(context, wrappedCall, payload)
                "DuplicatedAuditEventId" -> DuplicatedAuditEventIdDeserializer().deserialize(context, wrappedCall, payload)
                "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
                else -> CloudTrailDataException(details.message)
    }

    setAseErrorMetadata(e, wrappedResponse, details)
    throw e
}

    /**
     * Reads the success body, e.g. {"failed":[…],"successful":[…]}; a key missing from the reply
     * leaves that builder list unset, and keys other than these two are skipped.
     */
    internal fun deserializePutAuditEventsOperationBody(builder: PutAuditEventsResponse.Builder, payload: ByteArray) {
        val deserializer = JsonDeserializer(payload)
        val FAILED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("failed"))
        val SUCCESSFUL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("successful"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(FAILED_DESCRIPTOR)
            field(SUCCESSFUL_DESCRIPTOR)
        }

        deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
            loop@while(true) {
                when(findNextFieldIndex()) {
                    FAILED_DESCRIPTOR.index -> builder.failed = deserializer.deserializeList(FAILED_DESCRIPTOR) {
                        val col0 = mutableListOf<ResultErrorEntry>()
                        while (hasNextElement()) {
                            // A JSON null inside the failed array is rejected with
                            // DeserializationException rather than added as a null entry; each
                            // present element is parsed by deserializeResultErrorEntryDocument.
                            val el0 = if (nextHasValue()) {
                                deserializeResultErrorEntryDocument(deserializer)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from \'failed\'.")
                            }
                            col0.add(el0)
                        }
                        col0
                    }
                    SUCCESSFUL_DESCRIPTOR.index -> builder.successful = deserializer.deserializeList(SUCCESSFUL_DESCRIPTOR) {
                        val col0 = mutableListOf<AuditEventResultEntry>()
                        while (hasNextElement()) {
                            // Same rule as for failed: null elements throw, others go through
                            // deserializeAuditEventResultEntryDocument and are kept in reply
                            // order.
                            val el0 = if (nextHasValue()) {
                                deserializeAuditEventResultEntryDocument(deserializer)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from \'successful\'.")
                            }
                            col0.add(el0)
                        }
                        col0
                    }
                    null -> break@loop
                    else -> skipValue()
                }
            }
        }
    }
