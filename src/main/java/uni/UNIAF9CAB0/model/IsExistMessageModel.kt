package uni.UNIAF9CAB0.model

/**
 * The flag is held as a nullable String, not a Boolean.
 */
data class IsExistMessageModel(
        val isExistMessage: String?
)
