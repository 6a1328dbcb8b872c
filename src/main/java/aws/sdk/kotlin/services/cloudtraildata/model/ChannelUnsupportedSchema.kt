package aws.sdk.kotlin.services.cloudtraildata.model

/**
 * The channel does not take events of the schema that the request uses.
 */
class ChannelUnsupportedSchema private constructor(builder: Builder) : CloudTrailDataException(builder.message) {
    /**
     * Collects the members of ChannelUnsupportedSchema.
     */
    class Builder : ErrorBuilder<ChannelUnsupportedSchema>() {
        override fun build(): ChannelUnsupportedSchema = ChannelUnsupportedSchema(this)
    }
}
