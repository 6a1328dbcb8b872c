package aws.sdk.kotlin.services.cloudtraildata.model

/**
 * The output of PutAuditEvents: the events that failed and those that succeeded.
 */
class PutAuditEventsResponse private constructor(builder: Builder) {
    val failed: List<ResultErrorEntry> = requireNotNull(builder.failed) { "failed is required" }
    val successful: List<AuditEventResultEntry> = requireNotNull(builder.successful) { "successful is required" }

    /**
     * Collects the members while a deserializer reads them.
     */
    class Builder {
        var failed: List<ResultErrorEntry>? = null
        var successful: List<AuditEventResultEntry>? = null

        /**
         * Gives each list that the response left out an empty value.
         */
        fun correctErrors(): Builder {
            failed = failed ?: emptyList()
            successful = successful ?: emptyList()
            return this
        }

        /**
         * Makes the response.
         */
        fun build(): PutAuditEventsResponse = PutAuditEventsResponse(this)
    }
}
