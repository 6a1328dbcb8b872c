// Stand-in for the runtime that the imports name, written from this project's callers.
package aws.smithy.kotlin.runtime

import aws.smithy.kotlin.runtime.http.response.HttpResponse

/**
 * Base class of the errors that a service returns. setAseErrorMetadata fills its metadata.
 */
open class ServiceException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause) {
    val sdkErrorMetadata = ErrorMetadata()

    /**
     * The error code and message that the service sent, and the response that carried them.
     */
    class ErrorMetadata {
        var errorCode: String? = null
        var errorMessage: String? = null
        var response: HttpResponse? = null
    }
}
