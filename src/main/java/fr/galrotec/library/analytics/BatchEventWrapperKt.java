/*
 * Holds the string constant that names the app-visited-section tracking event.
 */
package fr.galrotec.library.analytics;

import org.jetbrains.annotations.NotNull;

public final class BatchEventWrapperKt {
   @NotNull
   public static final String TRACK_BATCH_EVENT_NAME_APP_VISITED = "app_visited_section";
}
