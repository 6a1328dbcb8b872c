// Stand-in for the runtime that the imports name, written from this project's callers.
package aws.smithy.kotlin.runtime.http.response

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpStatusCode

/**
 * An HTTP response.
 */
data class HttpResponse(val status: HttpStatusCode, val headers: Headers, val body: HttpBody)
