/*
 * Keeps two string keys as private constants, reachable only from inside this class.
 */
package fr.galrotec.library.consent.data.repository;

import org.jetbrains.annotations.NotNull;

public final class ConnectedUserConsentRepositoryKt {
   @NotNull
   private static final String smartAlertsConsentKey = "smart_alerts";
   @NotNull
   private static final String applicationAndroidV3Key = "application_android_v3";
}
