package com.calvevel.map.base.domain.model.poi;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ALL carries an empty key and DEFAULT carries null, so getBackgroundPoi can return null.
 */
public enum TypeBackgroundPOI {
  MOBILITY("mobility"),
  CONVENIENCE("convenience"),
  SHOP("shop"),
  ATTRACTION("attraction"),
  EAT("eat"),
  HEALTH("health"),
  ALL(""),
  DEFAULT(null);

  /**
   * Built once from values() so that getEntries returns the same list every time.
   */
  private static final EnumEntries<TypeBackgroundPOI> ENTRIES = EnumEntriesKt.enumEntries(values());
  @Nullable
  private final String backgroundPoi;

  TypeBackgroundPOI(String s) {
    this.backgroundPoi = s;
  }

  @NotNull
  public static EnumEntries<TypeBackgroundPOI> getEntries() {
    return ENTRIES;
  }

  @Nullable
  public final String getBackgroundPoi() {
    return backgroundPoi;
  }
}
