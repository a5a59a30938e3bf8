/*
 * Enumerates device eligibility outcomes, each pairing a numeric code with a string resource. 101
 * is the eligible case, 102 to 111 name reasons, and 180 to 184 cover an eligible device whose
 * agent is missing or outdated.
 */
package com.melrodex.nfclib.response;

import android.content.Context;

import com.melrodex.nfclib.R;

/**
 * Codes 102, 103, 105, 106 and 108 to 111 are reused by MelrodexError, so renumbering one here also
 * changes that error code.
 */
public enum EligibilityCode {
    ELIGIBLE(101, R.string.eligible),
    NFC_UNAVAILABLE(102, R.string.nfc_unavailable),
    OPEN_MOBILE_API_UNSUPPORTED(103, R.string.open_mobile_api_unsupported),
    MULTIPLE_AVAILABLE_SE(104, R.string.se_unavailable),
    BLACK_LISTED(105, R.string.black_listed),
    INCOMPATIBLE_SE(106, R.string.incompatible_se),
    DEACTIVATED_SERVICE(107, R.string.desactivated_service),
    MOBILE_SUBSCRIPTION_ELIGIBILITY(108, R.string.mobile_subscription_eligibility),
    SE_CAPABILITY(109, R.string.se_capability),
    DEVICE_CAPABILITY(110, R.string.device_capability),
    OTHER_REASONS(111, R.string.other_reasons),
    ELIGIBLE_ON_SAMSUNG_ESE_BUT_AGENT_MISSING(180, R.string.agent_missing_ese),
    ELIGIBLE_ON_SIM_BUT_AGENT_MISSING(181, R.string.agent_missing_sim),
    ELIGIBLE_ON_SSE_BUT_AGENT_MISSING(182, R.string.agent_missing_sse),
    ELIGIBLE_ON_SIM_MAYBE_BUT_AGENT_MISSING(183, R.string.agent_missing_maybe_sim),
    /**
     * Shares its message resource with MelrodexError.NFC_AGENT_BAD_VERSION, so editing that string
     * changes both.
     */
    ELIGIBLE_BUT_AGENT_OUTDATED(184, R.string.nfc_agent_bad_version);

    private int messageResId;
    private int code;
    
    EligibilityCode(int code, int messageResId){
        this.code = code;
        this.messageResId = messageResId;
    }

    /**
     * Never returns null: an unmatched code falls back to OTHER_REASONS. Both fromCode(150) and
     * fromCode(111) therefore give OTHER_REASONS, and the caller cannot tell them apart.
     */
    public static EligibilityCode fromCode(int code) {
        for (EligibilityCode value:values()) {
            if (value.code==code) {
                return value;
            }
        }
        return OTHER_REASONS;
    }
    
    public int getCode() {
        return code;
    }
    
    /**
     * Returns null when context is null or the resource id is -1; otherwise it resolves the string
     * through the context.
     */
    public String getMessage(Context context) {
        String message = null;
        if (context!=null && messageResId!=-1) {
            message =  context.getString(messageResId);
        }
        return message;
    }

    public int getMessageResId() {
        return this.messageResId;
    }
    
    
}
