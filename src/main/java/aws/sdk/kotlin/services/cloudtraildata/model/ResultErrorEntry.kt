package aws.sdk.kotlin.services.cloudtraildata.model

/**
 * An event that the channel refused, with the reason.
 */
class ResultErrorEntry private constructor(builder: Builder) {
    val errorCode: String = requireNotNull(builder.errorCode) { "errorCode is required" }
    val errorMessage: String = requireNotNull(builder.errorMessage) { "errorMessage is required" }
    val id: String = requireNotNull(builder.id) { "id is required" }

    /**
     * Collects the members while a deserializer reads them.
     */
    class Builder {
        var errorCode: String? = null
        var errorMessage: String? = null
        var id: String? = null

        /**
         * Gives each member that the response left out its empty value.
         */
        fun correctErrors(): Builder {
            errorCode = errorCode ?: ""
            errorMessage = errorMessage ?: ""
            id = id ?: ""
            return this
        }

        /**
         * Makes the entry.
         */
        fun build(): ResultErrorEntry = ResultErrorEntry(this)
    }
}
