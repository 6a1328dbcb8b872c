/*
 * Reads one JSON object into an AuditEventResultEntry by walking its keys and assigning matches
 * onto a builder, then returns the built entry. Only "eventID" and "id" are mapped, and every
 * other key is skipped.
 */
package aws.sdk.kotlin.services.cloudtraildata.serde

import aws.sdk.kotlin.services.cloudtraildata.model.AuditEventResultEntry
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeAuditEventResultEntryDocument(deserializer: Deserializer): AuditEventResultEntry {
    val builder = AuditEventResultEntry.Builder()
    val EVENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("eventID"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(EVENTID_DESCRIPTOR)
        field(ID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(objDescriptor) {
        // findNextFieldIndex gives the index of the next known key or null at the object's end.
        // Any other index is an unrecognised key, which skipValue consumes so the reader stays
        // aligned on the next key.
        loop@while (true) {
            when (findNextFieldIndex()) {
                EVENTID_DESCRIPTOR.index -> builder.eventId = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This call runs after the loop, once every key in the payload has been applied. A key missing
    // from the JSON leaves its builder property unassigned.
    builder.correctErrors()
    return builder.build()
}
