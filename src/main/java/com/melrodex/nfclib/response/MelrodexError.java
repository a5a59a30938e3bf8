/*
 * Lists the errors the library reports, each as a numeric code plus a string resource, and turns
 * raw codes back into constants with fromCode. The codes fall in bands: 0 to 21 and 42 for
 * library, platform and agent failures, 102 to 112 for eligibility, 301 to 305 for sessions,
 * readers and channels, 406 for the MMI refusal, and 713, 714 and 800 for connectivity and NFC
 * state. Several constants take their code from EligibilityCode or MmiAuthenticationResponse, so
 * those enums must stay in step with this one.
 */
package com.melrodex.nfclib.response;

import android.content.Context;

import com.melrodex.nfclib.R;

public enum MelrodexError {
    NETWORK_ERROR(0, R.string.network_error),
    INTERNAL_ERROR(1, R.string.internal_error),
    SERVER_ERROR(2, R.string.server_error),
    NFC_AGENT_NOT_BOUND(3, R.string.nfc_not_bound_error),
    NFC_AGENT_NOT_INSTALLED(4, R.string.nfc_not_installed_error),
    NFC_AGENT_BAD_VERSION(5, R.string.nfc_agent_bad_version),
    ANDROID_VERSION_INCOMPATIBLE(6, R.string.android_version_incompatible),
    UNKNOWN_ERROR(7, R.string.unknown_error),

    ELIGIBILITY_ERROR(8, R.string.eligibility_error),

    PF_MMI_UNAVAILABLE(10, R.string.mmi_unavailable),
    PF_SERVICE_NFC_UNAVAILABLE(11, R.string.service_nfc_unavailable),
    PF_INTERNAL_SERVER_ERROR(12, R.string.internal_server_error),
    PF_SERVICE_NFC_DEACTIVATED(13, R.string.service_nfc_deactivated),
    PF_MMI_DEACTIVATED(14, R.string.mmi_deactivated),
    PF_BAD_SIGNATURE(15, R.string.bad_signature),
    PF_BAD_CERTIFICATE(16, R.string.bad_certificate),
    /**
     * Shares its message resource with SERVICE_NFC_INSTANCE_STATUS_INCORRECT, although the codes
     * differ (17 and 20).
     */
    PF_SERVICE_NFC_INSTANCE_UNAVAILABLE(17, R.string.service_nfc_instance_incorrect),
    PF_ACTION_NOT_AUTHORIZED(18, R.string.action_not_authorized),
    MISSING_PERMISSION(19, R.string.permission_insufficient),
    SERVICE_NFC_INSTANCE_STATUS_INCORRECT(20, R.string.service_nfc_instance_incorrect),
    NO_SE_FOUND(21, R.string.iccid_install_needed),
    PF_NFC_BUSY(42, R.string.pf_busy),

    /**
     * These take EligibilityCode's values, which gives 102, 103, 105, 106 and 108 to 111. 104 and
     * 107 have no counterpart here, so fromCode(104) returns UNKNOWN_ERROR.
     */
    ELIGIBILITY_ERROR_NFC_UNAVAILABLE(EligibilityCode.NFC_UNAVAILABLE.getCode(), R.string.nfc_unavailable),
    ELIGIBILITY_ERROR_OPEN_MOBILE_API_UNSUPPORTED(EligibilityCode.OPEN_MOBILE_API_UNSUPPORTED.getCode(), R.string.open_mobile_api_unsupported),
    ELIGIBILITY_ERROR_BLACK_LISTED(EligibilityCode.BLACK_LISTED.getCode(), R.string.black_listed),
    ELIGIBILITY_ERROR_INCOMPATIBLE_SE(EligibilityCode.INCOMPATIBLE_SE.getCode(), R.string.incompatible_se),
    ELIGIBILITY_ERROR_MOBILE_SUBSCRIPTION(EligibilityCode.MOBILE_SUBSCRIPTION_ELIGIBILITY.getCode(), R.string.mobile_subscription_eligibility),
    ELIGIBILITY_ERROR_SE_CAPABILITY(EligibilityCode.SE_CAPABILITY.getCode(), R.string.se_capability),
    ELIGIBILITY_ERROR_DEVICE_CAPABILITY(EligibilityCode.DEVICE_CAPABILITY.getCode(), R.string.device_capability),
    ELIGIBILITY_ERROR_OTHER_REASONS(EligibilityCode.OTHER_REASONS.getCode(), R.string.other_reasons),
    /**
     * Uses a literal 112, which has no EligibilityCode counterpart.
     */
    ELIGIBILITY_ROOTED_DEVICE(112, R.string.device_root),

    ANOTHER_SESSION_IN_PROGRESS(301, R.string.another_session_in_progress),
    NO_READER_AVAILABLE(302, R.string.no_reader_available),
    TRANSMIT_ERROR(303, R.string.transmit_error),
    OPEN_CHANNEL_ERROR(304, R.string.open_channel_error),
    AID_NOT_AUTHORIZED(305, R.string.aid_not_authorized),

    /**
     * Takes 406 from MmiAuthenticationResponse.MMI_UNAUTHORIZED; the other MMI codes, 405 and 407,
     * have no error here.
     */
    MMI_UNAUTHORIZED(MmiAuthenticationResponse.MMI_UNAUTHORIZED.getCode(), R.string.mmi_unauthorized),
    GSM_NOT_CONNECTED(713, R.string.gsm_not_connected),
    DATA_NOT_CONNECTED(714, R.string.data_not_connected),
    NFC_NOT_ENABLED(800, R.string.nfc_not_enabled);

    private int code;
    private int messageResId;

    MelrodexError(int code, int messageResId) {
        this.code = code;
        this.messageResId = messageResId;
    }

    /**
     * Returns the first constant in declaration order whose code matches. An unmatched code such
     * as 9 falls back to UNKNOWN_ERROR (code 7) instead of null, so a result of UNKNOWN_ERROR may
     * come from either code 7 or an unknown code.
     */
    public static MelrodexError fromCode(int code) {
        for (MelrodexError value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return UNKNOWN_ERROR;
    }

    public int getCode() {
        return code;
    }

    /**
     * Requires a non-null context, because calling getString on null throws NullPointerException.
     */
    public String getMessage(Context context) {
        return context.getString(messageResId);
    }

    public int getMessageResId() {
        return this.messageResId;
    }
}
