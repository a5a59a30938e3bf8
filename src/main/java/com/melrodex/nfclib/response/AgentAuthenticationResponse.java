/*
 * Maps the agent authentication outcome codes 601 and 602 to enum constants and their localized
 * Android string resources; callers turn a raw code into a constant with fromCode and then ask it
 * for its message.
 */
package com.melrodex.nfclib.response;

import android.content.Context;

import com.melrodex.nfclib.R;

public enum AgentAuthenticationResponse {
    AUTHENTICATED(601, R.string.agent_authenticated),
    UNAUTHENTICATED(602, R.string.agent_unauthenticated);

    private int code;
    private int messageResId;

    AgentAuthenticationResponse(int code, int messageResId) {
        this.code = code;
        this.messageResId = messageResId;
    }

    /**
     * Searches the constants one by one; any code other than 601 or 602, such as 600, yields null,
     * so callers must check the result.
     */
    public static AgentAuthenticationResponse fromCode(int code) {
        for (AgentAuthenticationResponse value:values()) {
            if (value.code==code) {
                return value;
            }
        }
        return null;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage(Context context) {
        String message = null;
        if (context!=null && messageResId!=-1) {
            message = context.getString(messageResId);
        }
        return message;
    }

    public int getMessageResId() {
        return this.messageResId;
    }
}
