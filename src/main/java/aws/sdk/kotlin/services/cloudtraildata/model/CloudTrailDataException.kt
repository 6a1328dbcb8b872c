package aws.sdk.kotlin.services.cloudtraildata.model

import aws.smithy.kotlin.runtime.ServiceException

/**
 * Base class of the errors that PutAuditEvents throws; a code the client doesn't know gives this
 * class itself.
 */
open class CloudTrailDataException(message: String?, cause: Throwable? = null) : ServiceException(message, cause) {
    /**
     * Collects the message of a typed error while its deserializer reads the payload.
     */
    abstract class ErrorBuilder<T : CloudTrailDataException> {
        var message: String? = null

        /**
         * Leaves message as it is: an error without a body has none.
         */
        fun correctErrors(): ErrorBuilder<T> = this

        /**
         * Makes the error.
         */
        abstract fun build(): T
    }
}
