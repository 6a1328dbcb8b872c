package aws.sdk.kotlin.services.cloudtraildata.model

/**
 * The operation is not supported.
 */
class UnsupportedOperationException private constructor(builder: Builder) : CloudTrailDataException(builder.message) {
    /**
     * Collects the members of UnsupportedOperationException.
     */
    class Builder : ErrorBuilder<UnsupportedOperationException>() {
        override fun build(): UnsupportedOperationException = UnsupportedOperationException(this)
    }
}
