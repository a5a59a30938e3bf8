/*
 * Maps the MMI authentication outcome codes 405 to 407 to constants and localized string
 * resources.
 */
package com.melrodex.nfclib.response;

import android.content.Context;

import com.melrodex.nfclib.R;

public enum MmiAuthenticationResponse {
    /**
     * MelrodexError.MMI_UNAUTHORIZED reuses 406 as its code, so changing this value changes that
     * error too.
     */
    MMI_UNAUTHORIZED(406, R.string.mmi_unauthorized),
    MMI_AUTHORIZED(407, R.string.mmi_authorized),
    NO_CIPHERED_KEY_FOUND(405, R.string.no_ciphered_key_found);

    private int code;
    private int messageResId;

    MmiAuthenticationResponse(int code, int messageResId) {
        this.code = code;
        this.messageResId = messageResId;
    }

    /**
     * Searches in declaration order, not numeric order; any code outside 405 to 407 returns null.
     */
    public static MmiAuthenticationResponse fromCode(int code) {
        for (MmiAuthenticationResponse value:values()) {
            if (value.code==code) {
                return value;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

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
