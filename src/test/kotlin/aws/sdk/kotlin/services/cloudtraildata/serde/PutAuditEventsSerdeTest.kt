/*
 * Checks the PutAuditEvents serializer and operation deserializer without a network. Requests are
 * inspected directly, and responses are assembled from a status, headers and payload and then
 * passed to the deserializer as the pipeline would. The cases cover request encoding, lenient
 * success reading, the typed error for each code, where the code comes from, and the fallback to
 * the base exception.
 */
package aws.sdk.kotlin.services.cloudtraildata.serde

import aws.sdk.kotlin.services.cloudtraildata.model.AuditEvent
import aws.sdk.kotlin.services.cloudtraildata.model.ChannelInsufficientPermission
import aws.sdk.kotlin.services.cloudtraildata.model.ChannelNotFound
import aws.sdk.kotlin.services.cloudtraildata.model.ChannelUnsupportedSchema
import aws.sdk.kotlin.services.cloudtraildata.model.CloudTrailDataException
import aws.sdk.kotlin.services.cloudtraildata.model.DuplicatedAuditEventId
import aws.sdk.kotlin.services.cloudtraildata.model.InvalidChannelArn
import aws.sdk.kotlin.services.cloudtraildata.model.PutAuditEventsRequest
import aws.sdk.kotlin.services.cloudtraildata.model.PutAuditEventsResponse
import aws.sdk.kotlin.services.cloudtraildata.model.UnsupportedOperationException
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull
import kotlin.test.assertNull

class PutAuditEventsSerdeTest {
    private val context = ExecutionContext()

    /**
     * Reads a response with the status, payload and headers given, as the operation pipeline does.
     */
    private fun deserialize(status: Int, payload: String?, vararg headers: Pair<String, String>): PutAuditEventsResponse {
        // A null payload stays null and the body becomes Empty, so the deserializer sees a
        // response with no payload rather than zero bytes.
        val bytes = payload?.encodeToByteArray()
        val responseHeaders = Headers()
        for ((name, value) in headers) responseHeaders[name] = value
        val response = HttpResponse(HttpStatusCode(status), responseHeaders, HttpBody.fromBytes(bytes ?: ByteArray(0)))
        return PutAuditEventsOperationDeserializer().deserialize(context, HttpCall(response), bytes)
    }

    @Test
    fun writesRequest() {
        // The second event has no checksum, so the expected JSON leaves out its eventDataChecksum
        // instead of writing null.
        val events = listOf(AuditEvent("e1", "{\"a\":1}", "sum"), AuditEvent("e2", "two"))
        val request = PutAuditEventsOperationSerializer().serialize(context, PutAuditEventsRequest("arn:x:ch/1", "ext 1", events))
        assertEquals(HttpMethod.POST, request.method)
        // Values are percent-encoded with a space as %20 and ':' and '/' escaped, so 'arn:x:ch/1'
        // becomes 'arn%3Ax%3Ach%2F1'.
        assertEquals("/PutAuditEvents?channelArn=arn%3Ax%3Ach%2F1&externalId=ext%201", request.url.toString())
        assertEquals("application/json", request.headers["Content-Type"])
        assertEquals(
            """{"auditEvents":[{"id":"e1","eventData":"{\"a\":1}","eventDataChecksum":"sum"},{"id":"e2","eventData":"two"}]}""",
            request.body.bytes.decodeToString(),
        )
        // A null externalId drops the parameter entirely.
        val withoutExternalId = PutAuditEventsOperationSerializer().serialize(context, PutAuditEventsRequest("ch", null, events))
        assertEquals("/PutAuditEvents?channelArn=ch", withoutExternalId.url.toString())
    }

    @Test
    fun readsSuccessResponse() {
        // An unknown key sits between the two lists and an unknown nested list sits inside an
        // entry; both must be skipped without losing the fields around them. The wire key is
        // eventID.
        val response = deserialize(
            200,
            """{"successful":[{"id":"e1","eventID":"u1"},{"id":"e2","x":[{}],"eventID":"u2"}],"other":1,""" +
                """"failed":[{"id":"e3","errorCode":"C","errorMessage":"M"}]}""",
        )
        assertEquals(listOf("e1" to "u1", "e2" to "u2"), response.successful.map { it.id to it.eventId })
        assertEquals(listOf(Triple("e3", "C", "M")), response.failed.map { Triple(it.id, it.errorCode, it.errorMessage) })
        // Absent members still build: the missing failed list becomes empty and the missing
        // eventID becomes an empty string.
        val partial = deserialize(200, """{"successful":[{"id":"e4"}]}""")
        assertEquals(emptyList(), partial.failed)
        assertEquals("", partial.successful.single().eventId)
        // A null element in the required list is not skipped or defaulted; it fails the whole read
        // with this message.
        val nullElement = assertFailsWith<DeserializationException> { deserialize(200, """{"successful":[null]}""") }
        assertEquals("Invalid server response, missing required field from 'successful'.", nullElement.message)
    }

    @Test
    fun throwsTypedErrors() {
        // Keys are the codes as they appear on the wire; InvalidChannelARN there maps to the class
        // InvalidChannelArn.
        val types = mapOf(
            "ChannelUnsupportedSchema" to ChannelUnsupportedSchema::class,
            "InvalidChannelARN" to InvalidChannelArn::class,
            "ChannelInsufficientPermission" to ChannelInsufficientPermission::class,
            "ChannelNotFound" to ChannelNotFound::class,
            "DuplicatedAuditEventId" to DuplicatedAuditEventId::class,
            "UnsupportedOperationException" to UnsupportedOperationException::class,
        )
        for ((code, type) in types) {
            val e = assertFailsWith<CloudTrailDataException> { deserialize(400, """{"__type":"$code","message":"m $code"}""") }
            assertEquals(type, e::class)
            assertEquals("m $code", e.message)
            assertEquals(code, e.sdkErrorMetadata.errorCode)
            assertEquals(400, e.sdkErrorMetadata.response?.status?.value)
        }
    }

    @Test
    fun findsErrorCode() {
        val header = "X-Amzn-Errortype" to "ns#ChannelNotFound:http://x/"
        val fromHeader = assertFailsWith<ChannelNotFound> { deserialize(404, """{"code":"DuplicatedAuditEventId","message":"gone"}""", header) }
        assertEquals("gone", fromHeader.message)
        val noPayload = assertFailsWith<ChannelInsufficientPermission> {
            // The lowercase header name is still found, and with no payload the typed error has a
            // null message.
            deserialize(403, null, "x-amzn-errortype" to "ChannelInsufficientPermission")
        }
        assertNull(noPayload.message)
    }

    @Test
    fun throwsGenericErrors() {
        // An unknown code gives the base class itself, keeping the body's message.
        val unknown = assertFailsWith<CloudTrailDataException> { deserialize(500, """{"code":"Throttled","message":"slow down"}""") }
        assertEquals(CloudTrailDataException::class, unknown::class)
        assertEquals("slow down", unknown.message)
        // A body that isn't a JSON object should give a base exception with a fixed message, the
        // parse failure as its cause and the status still recorded.
        val unparsable = assertFailsWith<CloudTrailDataException> { deserialize(502, "<html>") }
        assertEquals("Failed to parse response as 'restJson1' error", unparsable.message)
        assertNotNull(unparsable.cause)
        assertEquals(502, unparsable.sdkErrorMetadata.response?.status?.value)
    }
}
