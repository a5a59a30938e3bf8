/*
 * Runs the three checkers in array order, each given the context just before its check.
 * PrivilegesOverflowException from a check ends the loop, so later checks never run; an
 * IOException propagates the same way. Returning normally means no check threw.
 */
package com.cysafen.gp.android.security.intrusion;

import android.content.Context;

import com.cysafen.gp.android.security.exception.PrivilegesOverflowException;
import com.cysafen.gp.android.security.intrusion.service.IntrusionServiceChecker;
import com.cysafen.gp.android.security.intrusion.service.RootedDeviceCheckerImpl;
import com.cysafen.gp.android.security.intrusion.service.RootedPackageCheckerImpl;
import com.cysafen.gp.android.security.intrusion.service.RootedPropertiesCheckerImpl;

import java.io.IOException;

/**
 * Runs the root checks in turn; the first one that finds root throws.
 */
public class IntrusionDetectionOfficerImpl {

    public void checkPrivilegesOverflow(Context context) throws PrivilegesOverflowException, IOException {
        IntrusionServiceChecker[] checkers = {
                new RootedDeviceCheckerImpl(),
                new RootedPackageCheckerImpl(),
                new RootedPropertiesCheckerImpl()
        };
        for (IntrusionServiceChecker checker : checkers) {
            checker.initContext(context);
            checker.performCheck();
        }
    }
}
