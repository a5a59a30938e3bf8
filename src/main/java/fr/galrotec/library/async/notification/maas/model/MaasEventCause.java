package fr.galrotec.library.async.notification.maas.model;

import org.jetbrains.annotations.NotNull;

/**
 * Tags for the cause of a remote notification event.
 */
public interface MaasEventCause {
  /**
   * Non-null; each implementer returns its own remote cause tag.
   */
  @NotNull
  public String getRemoteEventCause();
}
