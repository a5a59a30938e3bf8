/*
 * Declares the build and device facts callers can read without touching platform classes. These
 * cover version, application id, device and OS details, two API keys, the variant name, and
 * environment checks such as isDebug and isProd. Every String getter is marked NotNull.
 */
package fr.galrotec.library.core.android;

import org.jetbrains.annotations.NotNull;

public interface AppConfig {

    @NotNull
    String FILE_PROVIDER_AUTHORITY_SUFFIX = "fileprovider";

    int getVersionCode();

    @NotNull
    String getVersionName();

    @NotNull
    String getApplicationId();

    @NotNull
    String getDeviceModel();

    @NotNull
    String getAndroidApiUserVisibleVersion();

    int getAndroidApiVersion();

    @NotNull
    String getAndroidApiVersionWithPrefix();

    @NotNull
    String getDeviceOsVersionNumber();

    @NotNull
    String getDeviceOsBuildNumber();

    @NotNull
    String getAdjustAppToken();

    @NotNull
    String getBatchApiKey();

    @NotNull
    String getVariant();

    boolean isDebug();

    boolean isRecette();

    boolean isRecetteExternal();

    boolean isProd();

    boolean isDev();

    boolean isDebugOrDevOrRecette();

    boolean isDebugOrDevOrDogFooding();

    /**
     * COMPANION exposes the Companion singleton. Callers can reach the file provider suffix
     * through it as well as through the interface constant.
     */
    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Holds a copy of the file provider suffix with the same text as the interface field. Its
     * private constructor leaves INSTANCE as the only instance.
     */
    final class Companion {
        static final Companion INSTANCE = new Companion();

        @NotNull
        public static final String FILE_PROVIDER_AUTHORITY_SUFFIX = "fileprovider";

        private Companion() {
        }
    }
}
