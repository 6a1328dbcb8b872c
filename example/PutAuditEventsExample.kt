/*
 * Turns the command-line arguments into a PutAuditEvents request, serializes it and prints its
 * method, URL, headers and body. It then parses an HTTP response typed on standard input and
 * passes it to the operation deserializer. Both steps share one ExecutionContext. A successful
 * read prints each successful and failed entry, and a CloudTrailDataException prints its class,
 * error code and HTTP status instead.
 */
import aws.sdk.kotlin.services.cloudtraildata.model.AuditEvent
import aws.sdk.kotlin.services.cloudtraildata.model.CloudTrailDataException
import aws.sdk.kotlin.services.cloudtraildata.model.PutAuditEventsRequest
import aws.sdk.kotlin.services.cloudtraildata.serde.PutAuditEventsOperationDeserializer
import aws.sdk.kotlin.services.cloudtraildata.serde.PutAuditEventsOperationSerializer
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds a PutAuditEvents request from CHANNEL_ARN EXTERNAL_ID and one or more ID EVENT_DATA
 * CHECKSUM triples ("-" leaves EXTERNAL_ID or CHECKSUM unset) and prints it; then reads an HTTP
 * response from standard input and prints what the library makes of it.
 */
fun main(args: Array<String>) {
    // Two fixed arguments plus whole triples are needed: 5 and 8 pass, while 6 and 7 fail because
    // 4 % 3 and 5 % 3 aren't zero. This check also makes every chunk below hold exactly three
    // items for the destructuring.
    if (args.size < 5 || (args.size - 2) % 3 != 0) {
        System.err.println("usage: CHANNEL_ARN EXTERNAL_ID ID EVENT_DATA CHECKSUM [ID EVENT_DATA CHECKSUM ...] < response")
        return
    }
    val events = args.drop(2).chunked(3).map { (id, eventData, checksum) ->
        AuditEvent(id, eventData, checksum.takeUnless { it == "-" })
    }
    val request = PutAuditEventsRequest(args[0], args[1].takeUnless { it == "-" }, events)
    val context = ExecutionContext()
    val httpRequest = PutAuditEventsOperationSerializer().serialize(context, request)
    println("${httpRequest.method} ${httpRequest.url}")
    for ((name, value) in httpRequest.headers.entries()) println("$name: $value")
    println()
    println(httpRequest.body.bytes.decodeToString())
    println()

    val lines = generateSequence(::readLine).toList()
    // The status is the second space-separated token, so 'HTTP/1.1 200 OK' gives 200; empty input
    // or a non-numeric token gives null.
    val status = lines.firstOrNull()?.split(" ")?.getOrNull(1)?.toIntOrNull()
    if (status == null) {
        System.err.println("standard input holds no HTTP status line such as 'HTTP/1.1 200 OK'")
        return
    }
    // The first blank line ends the headers; with none, every line after the status line is a
    // header and the body is empty.
    val end = lines.indexOf("").takeIf { it >= 0 } ?: lines.size
    val headers = Headers()
    // A later header with the same name, in any letter case, replaces an earlier one.
    for (line in lines.subList(1, end)) headers[line.substringBefore(':').trim()] = line.substringAfter(':').trim()
    val body = lines.drop(end + 1).joinToString("\n").encodeToByteArray()
    val call = HttpCall(HttpResponse(HttpStatusCode(status), headers, HttpBody.fromBytes(body)))
    try {
        // An empty body is passed as a null payload, which the deserializers treat as a response
        // without one.
        val response = PutAuditEventsOperationDeserializer().deserialize(context, call, body.takeIf { it.isNotEmpty() })
        for (entry in response.successful) println("successful: id=${entry.id} eventId=${entry.eventId}")
        for (entry in response.failed) {
            println("failed: id=${entry.id} errorCode=${entry.errorCode} errorMessage=${entry.errorMessage}")
        }
    } catch (e: CloudTrailDataException) {
        println("${e::class.simpleName}: ${e.message}")
        println("error code: ${e.sdkErrorMetadata.errorCode}, HTTP status: ${e.sdkErrorMetadata.response?.status?.value}")
    }
}
