package aws.sdk.kotlin.services.cloudtraildata.model

/**
 * No channel has the ARN that the request gives.
 */
class ChannelNotFound private constructor(builder: Builder) : CloudTrailDataException(builder.message) {
    /**
     * Collects the members of ChannelNotFound.
     */
    class Builder : ErrorBuilder<ChannelNotFound>() {
        override fun build(): ChannelNotFound = ChannelNotFound(this)
    }
}
