/*
 * Writes an AuditEvent as one JSON object with the keys "id", "eventData" and, when set,
 * "eventDataChecksum". The three field descriptors are built on each call and registered on the
 * object descriptor, which serializeStruct then uses to name each written field.
 */
package aws.sdk.kotlin.services.cloudtraildata.serde

import aws.sdk.kotlin.services.cloudtraildata.model.AuditEvent
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeAuditEventDocument(serializer: Serializer, input: AuditEvent) {
    val EVENTDATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("eventData"))
    val EVENTDATACHECKSUM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("eventDataChecksum"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(EVENTDATA_DESCRIPTOR)
        field(EVENTDATACHECKSUM_DESCRIPTOR)
        field(ID_DESCRIPTOR)
    }
    serializer.serializeStruct(objDescriptor) {
        field(ID_DESCRIPTOR, input.id)
        field(EVENTDATA_DESCRIPTOR, input.eventData)
        // A null checksum is left out of the object entirely rather than written as a JSON null.
        input.eventDataChecksum?.let { field(EVENTDATACHECKSUM_DESCRIPTOR, it) }
    }
}
