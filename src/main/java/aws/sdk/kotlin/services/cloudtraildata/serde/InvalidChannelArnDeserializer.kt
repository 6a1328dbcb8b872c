/*
 * Turns the JSON body of an InvalidChannelARN error reply into an InvalidChannelArn exception. The
 * class creates a builder and hands a non-null payload to deserializeInvalidChannelArnError to
 * fill it. The builder then corrects itself and builds the exception. Only the "message" key is
 * read, and any other key is skipped.
 */
package aws.sdk.kotlin.services.cloudtraildata.serde

import aws.sdk.kotlin.services.cloudtraildata.model.InvalidChannelArn
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public class InvalidChannelArnDeserializer: HttpDeserializer.NonStreaming<InvalidChannelArn> {
    public override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidChannelArn {
                val builder = InvalidChannelArn.Builder()
        // A null payload leaves message unset, so the exception is built with no message.
        if (payload != null) {
            deserializeInvalidChannelArnError(builder, payload)
        }
                builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeInvalidChannelArnError(builder: InvalidChannelArn.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                // findNextFieldIndex returns null once the object has no more keys, which ends the
                // loop; unknown keys go to skipValue so they don't stop parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
