/*
 * Reads system state for signs of root: getprop output for insecure property values, mount output
 * for paths that should not be writable, Build.TAGS for test keys, and a which lookup for su.
 * propsReader and mountReader each run a shell command and return its whole output split into
 * lines, which the check methods scan. performCheck runs the four checks in that order and throws
 * PrivilegesOverflowException with the code of the first one that fires.
 */
package com.cysafen.gp.android.security.intrusion.service;

import android.content.Context;
import android.os.Build;

import com.cysafen.gp.android.security.exception.PrivilegesOverflowException;
import com.cysafen.gp.android.security.intrusion.roottools.model.RootErrorCode;
import com.cysafen.gp.android.security.intrusion.roottools.packageDetection.Const;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class RootedPropertiesCheckerImpl implements IntrusionServiceChecker {
    private Context context;

    /**
     * getprop prints lines like [ro.secure]: [0]. A line is flagged when it contains a key and
     * that key's bad value wrapped in brackets, here ro.debuggable with [1] or ro.secure with [0].
     * The scan goes on after a hit.
     */
    private final boolean checkForDangerousProps() {
        final Map<String, String> dangerousProps = new HashMap<>();
        dangerousProps.put("ro.debuggable", "1");
        dangerousProps.put("ro.secure", "0");

        boolean result = false;

        String[] lines = propsReader();

        for (String line : lines) {
            for (String key : dangerousProps.keySet()) {
                if (line.contains(key)) {
                    String badValue = dangerousProps.get(key);
                    badValue = "[" + badValue + "]";
                    if (line.contains(badValue)) {
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    private final boolean checkForRWPaths() {

        boolean result = false;
        String[] lines = mountReader();

        for (String line : lines) {
            // Fields are split on single spaces, with field 1 taken as the mount point and field 3
            // as the comma-separated options. A line such as /dev/block/sda /system ext4
            // rw,seclabel 0 0 gives /system with options rw and seclabel, and is flagged when
            // /system is in the Const list. Lines with fewer than four fields are skipped.
            String[] args = line.split(" ");
            if (args.length < 4) {
                continue;
            }

            String mountPoint = args[1];
            String mountOptions = args[3];

            for (String pathToCheck : Const.pathsThatShouldNotBeWrtiable) {
                if (mountPoint.equalsIgnoreCase(pathToCheck)) {

                    for (String option : mountOptions.split(",")) {
                        if (option.equalsIgnoreCase("rw")) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }

    public boolean checkTestKeys() {
        String tags = Build.TAGS;
        // True when Build.TAGS contains test-keys; null tags count as false.
        return tags != null && tags.contains("test-keys");
    }


    public boolean checkSuExists() {
        Process process = null;
        try {
            // Returns true when which prints at least one line for su. Any failure to run it,
            // including the tool being absent, is caught and gives false, and the process is
            // destroyed either way.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null)
                return true;
            else
                return false;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    private final String[] propsReader() {
        String propVal = "";
        Process process = null;
        Scanner scanner = null;

        try {
            process = Runtime.getRuntime().exec("getprop");
            InputStream inputstream = process.getInputStream();
            scanner = new Scanner(inputstream);
            // The \A delimiter makes next() return the whole stream as one token. If the command
            // fails or prints nothing, the exception is swallowed, and the empty string splits
            // into a single empty line that no check matches.
            propVal = scanner.useDelimiter("\\A").next();
        } catch (Exception ignored) {
        } finally {
            if (scanner != null) {
                scanner.close();
            }
            if (process != null) {
                process.destroy();
            }
        }

        return propVal.split("\n");
    }

    private final String[] mountReader() {
        String propVal = "";
        Process process = null;
        Scanner scanner = null;

        try {
            process = Runtime.getRuntime().exec("mount");
            InputStream inputstream = process.getInputStream();
            scanner = new Scanner(inputstream);
            // Same whole-output read as propsReader, applied to the mount command.
            propVal = scanner.useDelimiter("\\A").next();
        } catch (Exception ignored) {
        } finally {
            if (scanner != null) {
                scanner.close();
            }
            if (process != null) {
                process.destroy();
            }
        }

        return propVal.split("\n");
    }

    @Override
    public void performCheck() throws PrivilegesOverflowException {
        if (checkForDangerousProps()) {
            throw new PrivilegesOverflowException(RootErrorCode.FIND_DANGEROUS_PROPS);
        } else if (checkForRWPaths()) {
            throw new PrivilegesOverflowException(RootErrorCode.FIND_DANGEROUS_PATH_ACCESS);
        } else if (checkTestKeys()) {
            throw new PrivilegesOverflowException(RootErrorCode.FIND_DANGEROUS_TEST_KEYS);
        } else if (checkSuExists()) {
            throw new PrivilegesOverflowException(RootErrorCode.FIND_BINARY_SU);
        }
    }

    @Override
    public void initContext(Context context) {
        this.context = context;
    }
}
