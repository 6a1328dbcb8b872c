package aws.sdk.kotlin.services.cloudtraildata.model

/**
 * The channel ARN of the request is not valid.
 */
class InvalidChannelArn private constructor(builder: Builder) : CloudTrailDataException(builder.message) {
    /**
     * Collects the members of InvalidChannelArn.
     */
    class Builder : ErrorBuilder<InvalidChannelArn>() {
        override fun build(): InvalidChannelArn = InvalidChannelArn(this)
    }
}
