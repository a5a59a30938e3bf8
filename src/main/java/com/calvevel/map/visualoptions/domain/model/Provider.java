package com.calvevel.map.visualoptions.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Provider {
  /**
   * Provider strings repeat: CAR and MOTORBIKE give "car", and BIKE and TROTTINETTE give
   * "bicycle". A string therefore cannot identify one entry.
   */
  CAR("car"),
  MOTORBIKE("car"),
  WALK("pedestrian"),
  BIKE("bicycle"),
  TROTTINETTE("bicycle");

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  @NotNull
  private final String provider;

  Provider(String provider) {
    this.provider = provider;
  }

  @NotNull
  public final String getProvider() {
    return this.provider;
  }

  /**
   * Returns an immutable list of all enum entries, in the order of their declaration.
   */
  @NotNull
  public static EnumEntries<Provider> getEntries() {
    return $ENTRIES;
  }
}
