package fr.galrotec.library.api.account.model.account

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import fr.galrotec.library.core.api.utils.TimestampInSecondsDeserializer
import java.util.Calendar

/**
 * Root response of account API calls
 */
open class AccountResponse<T>(
    /**
     * Code of the response.
     */
    @param:JsonProperty("res_code")
    val responseCode: Int? = null,
    /**
     * Business response code.
     */
    @param:JsonProperty("app_code")
    val appCode: String? = null,
    /**
     * Message of the response
     */
    @param:JsonProperty("app_msg")
    val appMessage: String? = null,
    /**
     * List of incorrect parameters of the request
     */
    @param:JsonProperty("parameter_errors")
    val errorParameters: List<String>? = null,
    @param:JsonProperty("current_date")
    @param:JsonDeserialize(
        using = TimestampInSecondsDeserializer::class
    )
    val currentDate: Calendar? = null,
    @param:JsonProperty("data")
    val data: T? = null
)
