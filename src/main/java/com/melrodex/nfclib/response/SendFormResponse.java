/*
 * Maps the outcome codes of sending a form, 501 to 503, to constants and localized string
 * resources.
 */
package com.melrodex.nfclib.response;

import android.content.Context;

import com.melrodex.nfclib.R;

public enum SendFormResponse {
    /**
     * The success case carries the highest code, 503, while the two failures use 501 and 502.
     */
    OK(503, R.string.send_form_ok),
    FILE_NOT_FOUND(501, R.string.perso_file_not_found),
    CANNOT_READ_FILE(502, R.string.perso_cannot_read_file);

    private int code;
    private int messageResId;

    SendFormResponse(int code, int messageResId) {
        this.code = code;
        this.messageResId = messageResId;
    }

    /**
     * Unmatched codes return null rather than a default, so a caller must check for null before
     * reading the code or message.
     */
    public static SendFormResponse fromCode(int code) {
        for (SendFormResponse value:values()) {
            if (value.code==code) {
                return value;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }
    /**
     * Returns null when context is null or the resource id is -1.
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
