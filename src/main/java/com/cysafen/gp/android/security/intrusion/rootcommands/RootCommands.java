/*
 * Finds su through RootTools.findBinary and starts it as a shell. It then writes an id command and
 * exit, and reads the first line of output. The result is true only when that line contains uid=0.
 * A missing su, empty output or any Throwable gives false, and the started process is destroyed in
 * every case.
 */
package com.cysafen.gp.android.security.intrusion.rootcommands;

import com.cysafen.gp.android.security.intrusion.roottools.RootTools;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

/**
 * Opens a root shell, when su is present, and asks for the user id.
 */
public final class RootCommands {
    private RootCommands() {}

    public static boolean rootAccessGiven() {
        String su = RootTools.findBinary("su");
        if (su == null) {
            return false;
        }
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(su);
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("id\n");
            os.writeBytes("exit\n");
            os.flush();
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
