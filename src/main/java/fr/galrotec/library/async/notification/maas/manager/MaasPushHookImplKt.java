package fr.galrotec.library.async.notification.maas.manager;

import org.jetbrains.annotations.NotNull;

/**
 * File-level constants for the push hook; the tag is private, so it is used only within this file.
 */
public final class MaasPushHookImplKt {
  /**
   * Tag de log fixe, lu dans le logcat.
   */
  @NotNull
  private static final String LOG_TAG = "[Maas-Push]";
}
