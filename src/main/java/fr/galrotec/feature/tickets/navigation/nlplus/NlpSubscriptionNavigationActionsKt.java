/*
 * Holds two string constants, each equal to its own name, for use as result keys; only the first
 * can be read outside this class.
 */
package fr.galrotec.feature.tickets.navigation.nlplus;

import org.jetbrains.annotations.NotNull;

public final class NlpSubscriptionNavigationActionsKt {
   @NotNull
   public static final String FEATURE_ACCESS_REQUIREMENTS_RESULT = "FEATURE_ACCESS_REQUIREMENTS_RESULT";
   @NotNull
   private static final String NLP_USER_INFO_WEBVIEW_RESULT = "NLP_USER_INFO_WEBVIEW_RESULT";
}
