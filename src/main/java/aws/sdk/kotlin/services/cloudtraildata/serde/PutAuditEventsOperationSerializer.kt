/*
 * Builds the HTTP request for PutAuditEvents: a POST to /PutAuditEvents with the channel and the
 * optional external id as query parameters and the events as a JSON body. The serializer sets the
 * method, path and query first. It then takes the body bytes from
 * serializePutAuditEventsOperationBody and sets a JSON Content-Type when there is a body.
 */
package aws.sdk.kotlin.services.cloudtraildata.serde

import aws.sdk.kotlin.services.cloudtraildata.model.PutAuditEventsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

public class PutAuditEventsOperationSerializer: HttpSerializer.NonStreaming<PutAuditEventsRequest> {
    override fun serialize(context: ExecutionContext, input: PutAuditEventsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/PutAuditEvents"
        // Values are given decoded and encoded with the SmithyLabel rules; channelArn is always
        // added, while externalId appears only when not null, so a request with no externalId
        // yields only ?channelArn=….
        builder.url.parameters.decodedParameters(PercentEncoding.SmithyLabel) {
            add("channelArn", input.channelArn)
            if (input.externalId != null) add("externalId", input.externalId)
        }
        val payload = serializePutAuditEventsOperationBody(context, input)
        // Set the payload
        builder.body = HttpBody.fromBytes(payload)
        if (builder.body !is HttpBody.Empty) {
            // Content-Type is only set when there is a body
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * Writes the request body, the JSON object {"auditEvents":[…]}, each event by
 * serializeAuditEventDocument.
 */
private fun serializePutAuditEventsOperationBody(context: ExecutionContext, input: PutAuditEventsRequest): ByteArray {
    val serializer = JsonSerializer()
    val AUDITEVENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("auditEvents"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AUDITEVENTS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        listField(AUDITEVENTS_DESCRIPTOR) {
            // Passing the same serializer lets each event be written straight into the open array,
            // in input.auditEvents order.
            for (el0 in input.auditEvents) {
                serializeAuditEventDocument(serializer, el0)
            }
        }
    }
    return serializer.toByteArray()
}
