/*
 * Maps each MAAS push event type to the name string the remote payload uses, for example
 * TRIP_ENDING to TripEnding. The five constants cover trip confirm, ending, cancel and update,
 * plus order update.
 */
package fr.galrotec.library.async.notification.maas.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * @property remoteEventName as returned by the remote payload
 */
public enum MaasEventName {
  TRIP_CONFIRM("TripConfirm"),
  TRIP_ENDING("TripEnding"),
  ORDER_UPDATE("OrderUpdate"),
  TRIP_CANCEL("TripCancel"),
  TRIP_UPDATE("TripUpdate");

  /**
   * Built once when the enum initialises, so getEntries returns the same list on every call.
   */
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  @NotNull
  private final String remoteEventName;

  private MaasEventName(String remoteEventName) {
    this.remoteEventName = remoteEventName;
  }

  @NotNull
  public final String getRemoteEventName() {
    return remoteEventName;
  }

  @NotNull
  public static EnumEntries<MaasEventName> getEntries() {
    return $ENTRIES;
  }
}
