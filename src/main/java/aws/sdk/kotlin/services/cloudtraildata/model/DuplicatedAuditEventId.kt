package aws.sdk.kotlin.services.cloudtraildata.model

/**
 * Two events of the request have the same id.
 */
class DuplicatedAuditEventId private constructor(builder: Builder) : CloudTrailDataException(builder.message) {
    /**
     * Collects the members of DuplicatedAuditEventId.
     */
    class Builder : ErrorBuilder<DuplicatedAuditEventId>() {
        override fun build(): DuplicatedAuditEventId = DuplicatedAuditEventId(this)
    }
}
