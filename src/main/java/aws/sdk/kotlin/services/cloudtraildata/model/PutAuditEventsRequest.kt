package aws.sdk.kotlin.services.cloudtraildata.model

/**
 * The input of PutAuditEvents: the events to put into the channel, and the external id that the
 * channel may require.
 */
class PutAuditEventsRequest(val channelArn: String, val externalId: String?, val auditEvents: List<AuditEvent>)
