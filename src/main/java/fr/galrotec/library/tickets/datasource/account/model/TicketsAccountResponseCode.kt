/*
 * Lists the account outcomes the tickets library can report. Each is paired with the string code
 * the account service uses for it, or with null when it has none. The codes keep the service's
 * exact spelling, mixing camelCase such as noActiveSession with snake_case such as invalid_grant,
 * so they must stay as written.
 */
package fr.galrotec.library.tickets.datasource.account.model

enum class TicketsAccountResponseCode(val code: String?) {
    /**
     * This case and the next carry a null code, so matching a non-null error string from the
     * service never selects either.
     */
    TICKETS_KO(null),
    TICKETS_MULTIPLE_KO(null),
    TICKETS_NO_ACTIVE_SESSION("noActiveSession"),
    TICKETS_MISSING_ACCESS_TOKEN("missingAccessToken"),
    /**
     * unauthorized_client and the invalid_request, invalid_grant and invalid_token codes below
     * follow the OAuth 2.0 error spelling.
     */
    TICKETS_UNAUTHORIZED_CLIENT("unauthorized_client"),
    /**
     * From here, the codes name a form field and how it failed, as in emailTooLong.
     */
    TICKETS_EMAIL_TOO_LONG("emailTooLong"),
    TICKETS_INVALID_EMAIL_MESSAGE("invalidEmailMessage"),
    TICKETS_EMAIL_EXISTS_MESSAGE("emailExistsMessage"),
    TICKETS_MISSING_EMAIL_MESSAGE("missingEmailMessage"),
    TICKETS_LAST_NAME_TOO_LONG("lastNameTooLong"),
    TICKETS_LAST_NAME_INVALID_STRING("lastNameInvalidString"),
    TICKETS_MISSING_LAST_NAME_MESSAGE("missingLastNameMessage"),
    TICKETS_FIRST_NAME_TOO_LONG("firstNameTooLong"),
    TICKETS_FIRST_NAME_INVALID_STRING("firstNameInvalidString"),
    TICKETS_MISSING_FIRST_NAME_MESSAGE("missingFirstNameMessage"),
    TICKETS_PASSWORD_TOO_LONG("passwordTooLong"),
    TICKETS_INVALID_PASSWORD_ODINO_PASSWORD_POLICY_MESSAGE("invalidPasswordOdinoPasswordPolicyMessage"),
    TICKETS_MISSING_PASSWORD_MESSAGE("missingPasswordMessage"),
    TICKETS_INVALID_PASSWORD_CONFIRM_MESSAGE("invalidPasswordConfirmMessage"),
    TICKETS_DATE_TOO_LONG("dateTooLong"),
    TICKETS_DATE_NOT_VALIDATED("dateNotValidated"),
    TICKETS_PHONE_TOO_LONG("phoneTooLong"),
    TICKETS_PHONE_NOT_VALIDATED("phoneNotValidated"),
    TICKETS_DATACHECK_NOT_VALIDATED("datacheckNotValidated"),
    TICKETS_INVALID_REQUEST("invalid_request"),
    TICKETS_INVALID_GRANT("invalid_grant"),
    TICKETS_INVALID_TOKEN("invalid_token"),
    TICKETS_ACCOUNT_NOT_SETUP("accountNotSetUp"),
    TICKETS_EXPIRED_ACTION_TOKEN_NO_SESSION_MESSAGE("expiredActionTokenNoSessionMessage"),
    TICKETS_INVALID_CODE_MESSAGE("invalidCodeMessage"),
    TICKETS_EXPIRED_ACTION_MESSAGE("expiredActionMessage"),
    TICKETS_INVALID_REQUEST_MESSAGE("invalidRequestMessage"),
    TICKETS_MISSING_NEW_PASSWORD_MESSAGE("missingNewPasswordMessage"),
    TICKETS_NO_MATCH_PASSWORD_MESSAGE("noMatchPasswordMessage")
}
