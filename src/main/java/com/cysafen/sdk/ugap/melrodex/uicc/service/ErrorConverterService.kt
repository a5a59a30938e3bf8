package com.cysafen.sdk.ugap.melrodex.uicc.service

import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.util.StringUtils
import com.melrodex.nfclib.response.MelrodexError

/**
 * This object provides methods to convert MelrodexError to internal enum definitions.
 *
 **/
object ErrorConverterService {

    /**
     * Converts MelrodexError error into internal cause enum definition
     * @param e MelrodexError error to be converted
     * @param defaultCause Cause to be returned when MelrodexError couldn't be correctly converted
     */
    fun convertMelrodexErrorToCause(e: MelrodexError?, defaultCause: Cause): Cause {
        // A null error matches no branch, so it returns defaultCause, the same as any unmapped
        // error.
        return when (e) {
            MelrodexError.NETWORK_ERROR -> Cause.BACKEND_COMMUNICATION_ERROR
            MelrodexError.SERVER_ERROR -> Cause.BACKEND_SERVICE_UNAVAILABLE
            MelrodexError.INTERNAL_ERROR -> Cause.OTHER_REASONS_MELRODEX
            MelrodexError.NFC_AGENT_BAD_VERSION -> Cause.NFC_AGENT_BAD_VERSION
            MelrodexError.NFC_AGENT_NOT_INSTALLED -> Cause.NFC_AGENT_NOT_INSTALLED
            // An agent that is not bound is reported the same way as one that is not installed.
            MelrodexError.NFC_AGENT_NOT_BOUND -> Cause.NFC_AGENT_NOT_INSTALLED
            MelrodexError.ANDROID_VERSION_INCOMPATIBLE -> Cause.ANDROID_VERSION
            MelrodexError.MISSING_PERMISSION -> Cause.MISSING_PERMISSION
            MelrodexError.PF_NFC_BUSY -> Cause.PACKAGE_INSTALLATION_IN_PROGRESS
            MelrodexError.NO_SE_FOUND -> Cause.INCOMPATIBLE_SE
            MelrodexError.NFC_NOT_ENABLED -> Cause.NFC_NOT_ENABLED
            // NO_SE_FOUND, this error and ELIGIBILITY_ERROR_INCOMPATIBLE_SE all map to
            // INCOMPATIBLE_SE, so callers cannot tell them apart.
            MelrodexError.ELIGIBILITY_ERROR_DEVICE_CAPABILITY -> Cause.INCOMPATIBLE_SE
            MelrodexError.PF_SERVICE_NFC_UNAVAILABLE -> Cause.NFC_UNAVAILABLE
            MelrodexError.ELIGIBILITY_ERROR_BLACK_LISTED -> Cause.BLACK_LISTED
            MelrodexError.ELIGIBILITY_ERROR_INCOMPATIBLE_SE -> Cause.INCOMPATIBLE_SE
            MelrodexError.PF_ACTION_NOT_AUTHORIZED -> Cause.INVALIDATED_NOT_REMOVABLE
            else -> defaultCause
        }
    }

    /**
     * Converts MelrodexError error into internal status enum definition
     * @param e MelrodexError error to be converted
     * @param defaultStatus Status to be returned when MelrodexError couldn't be correctly converted
     */
    fun convertMelrodexErrorToStatus(e: MelrodexError?, defaultStatus: Status): Status {
        // Only these ten errors force NOT_INITIALIZED. A null error and every other error,
        // including NFC_NOT_ENABLED and the eligibility errors, return defaultStatus.
        return when (e) {
            MelrodexError.NETWORK_ERROR -> Status.NOT_INITIALIZED
            MelrodexError.SERVER_ERROR -> Status.NOT_INITIALIZED
            MelrodexError.INTERNAL_ERROR -> Status.NOT_INITIALIZED
            MelrodexError.NFC_AGENT_BAD_VERSION -> Status.NOT_INITIALIZED
            MelrodexError.NFC_AGENT_NOT_INSTALLED -> Status.NOT_INITIALIZED
            MelrodexError.NFC_AGENT_NOT_BOUND -> Status.NOT_INITIALIZED
            MelrodexError.ANDROID_VERSION_INCOMPATIBLE -> Status.NOT_INITIALIZED
            MelrodexError.MISSING_PERMISSION -> Status.NOT_INITIALIZED
            MelrodexError.PF_NFC_BUSY -> Status.NOT_INITIALIZED
            MelrodexError.NO_SE_FOUND -> Status.NOT_INITIALIZED
            else -> defaultStatus
        }
    }

    /**
     * Formats MelrodexError error details into readable string
     * @param error Error to format
     * @return Formatted error details string
     */
    fun formatMelrodexError(error: MelrodexError): String {
        // Throws NullPointerException if ContextProvider has no application context yet. The
        // output has the form "[code] NAME : message", and only the message part goes through
        // StringUtils.truncate.
        return "[${error.code}] ${error.name} : ${StringUtils.truncate(error.getMessage(ContextProvider.getApplicationContext()!!))}"
    }

}
