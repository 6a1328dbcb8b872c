package aws.sdk.kotlin.services.cloudtraildata.model

/**
 * The channel's permissions don't allow this request.
 */
class ChannelInsufficientPermission private constructor(builder: Builder) : CloudTrailDataException(builder.message) {
    /**
     * Collects the members of ChannelInsufficientPermission.
     */
    class Builder : ErrorBuilder<ChannelInsufficientPermission>() {
        override fun build(): ChannelInsufficientPermission = ChannelInsufficientPermission(this)
    }
}
