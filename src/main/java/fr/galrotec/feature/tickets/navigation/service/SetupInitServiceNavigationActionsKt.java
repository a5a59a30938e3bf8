/*
 * Declares three public string constants whose values equal their own names. Code that writes an
 * entry and code that reads it must both use the same constant for the keys to match: one for
 * status, one for the contract flag and one for the source type.
 */
package fr.galrotec.feature.tickets.navigation.service;

import org.jetbrains.annotations.NotNull;

public final class SetupInitServiceNavigationActionsKt {
   @NotNull
   public static final String SETUP_INIT_SERVICE_BUNDLE_STATUS = "SETUP_INIT_SERVICE_BUNDLE_STATUS";
   @NotNull
   public static final String SETUP_INIT_SERVICE_BUNDLE_HAS_CONTRACT = "SETUP_INIT_SERVICE_BUNDLE_HAS_CONTRACT";
   @NotNull
   public static final String SETUP_INIT_SERVICE_BUNDLE_SOURCE_TYPE = "SETUP_INIT_SERVICE_BUNDLE_SOURCE_TYPE";
}
