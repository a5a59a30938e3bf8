/*
 * Lists the response outcomes, each optionally paired with the string code a server returns.
 * fromCode maps a raw code back to a constant or to a caller-supplied fallback. Constants with a
 * null code, such as OK and the *_KO values, are never matched by fromCode and can only come from
 * that fallback or from direct use.
 */
package fr.galrotec.library.core.api.call

enum class ApiResponseCode(val code: String?) {
    OK(null),
    APIX_KO(null),
    MAPIX_KO(null),
    APIX_DATASOURCE_NO_RESPONSE("datasource_noresponse"),
    APIX_API_PARAMETER("api_parameter"),
    APIX_NOT_AUTHORIZED("not_authorized"),
    APIX_CORE_ERROR("core_error"),
    APIX_REFERENCE_NOT_FOUND("reference_notfound"),
    APIX_NO_SOLUTION("no_solution"),
    APIX_COORDINATES_FORMAT_ERROR("coordinates_format_error"),
    ACCOUNT_APPLICATION_ERROR("application_error"),
    ACCOUNT_INVALID_REQUEST("invalid_request"),
    ACCOUNT_UNAUTHORIZED_CLIENT("unauthorized_client"),
    ACCOUNT_ACCESS_DENIED("access_denied"),
    ACCOUNT_INVALID_TOKEN("invalid_token"),
    ACCOUNT_INVALID_CLIENT("invalid_client"),
    ACCOUNT_INVALID_ACCESS_TOKEN("invalid_access_token"),
    ACCOUNT_INSUFFICIENT_PRIVILEGES("unsufficient_privileges"),
    ACCOUNT_INVALID_DATA("invalid_data"),
    ACCOUNT_INVALID_GUID("invalid_guid"),
    ACCOUNT_INVALID_PUSH_ID("invalid_pushid"),
    ACCOUNT_INVALID_OS_VERSION("invalid_os_version"),
    ACCOUNT_INVALID_MUTE("invalid_mute"),
    ACCOUNT_REQUIRED_FIELD_MISSING("required_field_missing"),
    ACCOUNT_MISSING_PARAMETER("missing_parameter"),
    ACCOUNT_KEY_NOT_FOUND("key_not_found"),
    ACCOUNT_KO(null),
    ACCOUNT_EXISTING_LOGIN("existing_login"),
    ACCOUNT_LOGIN_NOT_FOUND("login_not_found"),
    ACCOUNT_USER_CREATED("user_created"),
    ACCOUNT_USER_RETRIEVED("user_retrieved"),
    ACCOUNT_USER_UPDATED("user_updated"),
    ACCOUNT_SYNC_DATA_MERGED("data_merged"),
    ACCOUNT_ALERT_PERIODS_RETRIEVED("periods_retrieved"),
    OYM_KO(null),
    OYM_NO_MATCH_FOUND("306"),
    OYM_ZGEO_NOT_AVAILABLE("310"),
    TICKETS_PAYMENT_ERROR("ticketingPaymentError");

    /**
     * Only these two constants count as token failures; ACCOUNT_INVALID_CLIENT and the other
     * account errors do not.
     */
    fun isInvalidToken(): Boolean =
        when (this) {
            ACCOUNT_INVALID_ACCESS_TOKEN,
            ACCOUNT_INVALID_TOKEN -> true
            else -> false
        }

    companion object {

        /**
         * The input is trimmed and compared ignoring case, so " Invalid_Token " gives
         * ACCOUNT_INVALID_TOKEN. A null or unknown code returns forCaseOf, or throws
         * UnsupportedOperationException when no fallback is given.
         */
        fun fromCode(
            code: String?,
            forCaseOf: ApiResponseCode? = null,
        ): ApiResponseCode =
            values().firstOrNull { it.code != null && it.code.equals(code?.trim(), true) }
                ?: forCaseOf
                ?: throw UnsupportedOperationException("Le code réponse '$code' n'est pas supporté")
    }
}
