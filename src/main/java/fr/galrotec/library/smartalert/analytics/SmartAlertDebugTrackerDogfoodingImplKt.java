/*
 * Holds private string constants for a debug tracker: one upper-case event name and eight
 * upper-case key names, unlike the lowercase labels of the other tracker constant classes.
 */
package fr.galrotec.library.smartalert.analytics;

import org.jetbrains.annotations.NotNull;

public final class SmartAlertDebugTrackerDogfoodingImplKt {
    @NotNull
    private static final String cyleTecSdkCallEvent = "AXON_VIBE_SDK_CALL";
    /**
     * Each key is one upper-case word without underscores, unlike the event name above.
     */
    @NotNull
    private static final String keyDate = "DATE";
    @NotNull
    private static final String keyFunction = "FUNCTION";
    @NotNull
    private static final String keyContent = "CONTENT";
    @NotNull
    private static final String keyGuid = "GUID";
    @NotNull
    private static final String keyBonjourIdToken = "BONJOURIDTOKEN";
    @NotNull
    private static final String keyUserAnonymous = "USERANONYMOUS";
    @NotNull
    private static final String keyVid = "VID";
    @NotNull
    private static final String keyStacktrace = "STACKTRACE";
}
