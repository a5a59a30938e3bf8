/*
 * Intrusion check contract: initContext supplies the Android Context, and performCheck signals a
 * finding by throwing PrivilegesOverflowException.
 */
package com.cysafen.gp.android.security.intrusion.service;

import android.content.Context;

import com.cysafen.gp.android.security.exception.PrivilegesOverflowException;

public interface IntrusionServiceChecker {
    void performCheck() throws PrivilegesOverflowException;
    void initContext(Context context);
}
