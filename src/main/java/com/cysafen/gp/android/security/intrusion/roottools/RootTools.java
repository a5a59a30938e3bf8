package com.cysafen.gp.android.security.intrusion.roottools;

import com.cysafen.gp.android.security.intrusion.roottools.packageDetection.Const;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Looks for root binaries in the device's binary folders.
 */
public final class RootTools {
    private RootTools() {}

    /** Path of the first binary with that name in {@link Const#suPaths}, or null. */
    public static String findBinary(String binaryName) {
        for (String path : Const.suPaths) {
            File file = new File(path + binaryName);
            if (file.exists()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    public static boolean isRootAvailable() {
        return findBinary("su") != null;
    }

    public static boolean isBusyboxAvailable() {
        return findBinary("busybox") != null;
    }

    /** True when a found su runs "id" as uid 0. */
    public static boolean isAccessGiven() {
        String su = findBinary("su");
        if (su == null) {
            return false;
        }
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{su, "-c", "id"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = in.readLine();
            return line != null && line.contains("uid=0");
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
