/*
 * Holds the private string constants for the crisis repository: a log tag, the collection name
 * "crisis" and the key "crisis_layer_webview".
 */
package fr.galrotec.app.android.homelegacy.crisis.repository;

import org.jetbrains.annotations.NotNull;

public final class CrisisRepositoryKt {
  @NotNull
  private static final String LOG_TAG = "CrisisRepository";

  @NotNull
  private static final String CRISIS_COLLECTION = "crisis";

  @NotNull
  private static final String CRISIS_LAYER_WEBVIEW = "crisis_layer_webview";
}
