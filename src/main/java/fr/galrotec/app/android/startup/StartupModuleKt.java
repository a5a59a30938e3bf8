/*
 * Holds a single string constant, the tag that labels startup logging.
 */
package fr.galrotec.app.android.startup;

import org.jetbrains.annotations.NotNull;

public final class StartupModuleKt {

    @NotNull
    public static final String STARTUP_LOG_TAG = "[STARTUP]";
}
