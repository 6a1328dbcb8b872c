package aws.sdk.kotlin.services.cloudtraildata.model

/**
 * An event that the channel took: the id the caller gave it and the eventId the service gave it.
 */
class AuditEventResultEntry private constructor(builder: Builder) {
    val eventId: String = requireNotNull(builder.eventId) { "eventId is required" }
    val id: String = requireNotNull(builder.id) { "id is required" }

    /**
     * Collects the members while a deserializer reads them.
     */
    class Builder {
        var eventId: String? = null
        var id: String? = null

        /**
         * Gives each member that the response left out its empty value.
         */
        fun correctErrors(): Builder {
            eventId = eventId ?: ""
            id = id ?: ""
            return this
        }

        /**
         * Makes the entry.
         */
        fun build(): AuditEventResultEntry = AuditEventResultEntry(this)
    }
}
