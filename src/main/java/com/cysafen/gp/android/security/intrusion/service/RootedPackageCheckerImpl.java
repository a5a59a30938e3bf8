/*
 * Detects installed apps from three package lists in Const (root management, potentially dangerous
 * and root cloaking) by asking PackageManager for each name in turn. performCheck tries the lists
 * in that order and throws PrivilegesOverflowException for the first list with a hit. The
 * exception's code comes from the matching list position, passed to RootErrorCode through the
 * shared indexApp field. initContext must be called first, since the lookup reads context.
 */
package com.cysafen.gp.android.security.intrusion.service;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cysafen.gp.android.security.exception.PrivilegesOverflowException;
import com.cysafen.gp.android.security.intrusion.roottools.model.RootErrorCode;
import com.cysafen.gp.android.security.intrusion.roottools.packageDetection.Const;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RootedPackageCheckerImpl implements IntrusionServiceChecker {
    private Context context;
    /**
     * Set only when a scan finds a package; a scan with no hit leaves the previous value, so it is
     * read only right after a detect method returned true.
     */
    private int indexApp;

    private final boolean detectRootManagementApps() {

        ArrayList<String> packages = new ArrayList<>();

        packages.addAll(Arrays.asList(Const.knownRootAppsPackages));

        return isAnyPackageFromListInstalled(packages);

    }

    private final boolean detectPotentiallyDangerousApps() {

        ArrayList<String> packages = new ArrayList<>();

        packages.addAll(Arrays.asList(Const.knownDangerousAppsPackages));

        return isAnyPackageFromListInstalled(packages);
    }

    // Records in indexApp the index of the last installed package found in the list
    private final boolean isAnyPackageFromListInstalled(List<String> appList) {
        boolean result = false;
        PackageManager pm = context.getPackageManager();

        int i = 0;
        for (String item : appList) {
            try {
                // A missing package raises NameNotFoundException, which counts as not installed.
                // The loop does not stop at a hit, so with matches at positions 1 and 4, indexApp
                // ends as 4.
                pm.getPackageInfo(item, 0);
                indexApp = i;
                result = true;
            } catch (PackageManager.NameNotFoundException e) {}

            i++;
        }
        return result;
    }

    private final boolean detectRootCloakingApps() {

        ArrayList<String> packages = new ArrayList<>();
        packages.addAll(Arrays.asList(Const.knownRootCloakingPackages));

        return isAnyPackageFromListInstalled(packages);
    }

    @Override
    public void performCheck() throws PrivilegesOverflowException {
        if (detectRootManagementApps()) {
            // A hit at position 2 of knownRootAppsPackages gives code 1B1002.
            throw new PrivilegesOverflowException(RootErrorCode.fromKnowRootManagementAppIndex(indexApp));
        } else if (detectPotentiallyDangerousApps()) {
            throw new PrivilegesOverflowException(RootErrorCode.fromPotentiallyDangerousApps(indexApp));
        } else if (detectRootCloakingApps()) {
            throw new PrivilegesOverflowException(RootErrorCode.fromRootCloackingApps(indexApp));
        }
    }

    @Override
    public void initContext(Context context) {
        this.context = context;
    }
}
