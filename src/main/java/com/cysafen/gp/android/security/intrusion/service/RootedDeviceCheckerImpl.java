/*
 * Asks RootTools and RootCommands whether the device is rooted and reports the first hit by
 * throwing PrivilegesOverflowException; returning normally means no probe fired.
 */
package com.cysafen.gp.android.security.intrusion.service;

import android.content.Context;

import com.cysafen.gp.android.security.exception.PrivilegesOverflowException;
import com.cysafen.gp.android.security.intrusion.rootcommands.RootCommands;
import com.cysafen.gp.android.security.intrusion.roottools.RootTools;
import com.cysafen.gp.android.security.intrusion.roottools.model.RootErrorCode;

public class RootedDeviceCheckerImpl implements IntrusionServiceChecker {
    private Context context;

    @Override
    public void performCheck() throws PrivilegesOverflowException {
        // The order fixes which code is reported: an su binary outranks granted root access, which
        // outranks busybox, and once one probe throws the later ones are not run.
        if (RootTools.isRootAvailable()) {
            throw new PrivilegesOverflowException(RootErrorCode.FIND_BINARY_SU);
        } else if (RootTools.isAccessGiven() || RootCommands.rootAccessGiven()) {
            throw new PrivilegesOverflowException(RootErrorCode.ROOT_ACCESS_GIVEN);
        } else if (RootTools.isBusyboxAvailable()) {
            throw new PrivilegesOverflowException(RootErrorCode.FIND_BINARY_BUSYBOX);
        }
    }

    @Override
    public void initContext(Context context) {
        this.context = context;
    }
}
