package aws.sdk.kotlin.services.cloudtraildata.model

/**
 * One audit event to send: its caller-chosen id, the event data and, optionally, a checksum of
 * the event data.
 */
class AuditEvent(val id: String, val eventData: String, val eventDataChecksum: String? = null)
