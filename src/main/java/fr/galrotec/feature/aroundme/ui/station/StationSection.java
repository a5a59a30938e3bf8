/*
 * Lists the two station sheet sections in declaration order, each holding the string resource id
 * used as its title.
 */
package fr.galrotec.feature.aroundme.ui.station;

import androidx.annotation.StringRes;

import fr.galrotec.feature.aroundme.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Sections of the station sheet, each with its title string resource.
 */
enum StationSection {
  TRANSITS(R.string.around_me_schedules_tab),
  FACILITIES(R.string.around_me_facilities_tab);

  /**
   * Built once from values(), so getEntries hands back the same immutable list on every call
   * instead of copying a new array.
   */
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  private final int text;

  StationSection(@StringRes int text) {
    this.text = text;
  }

  @NotNull
  public static EnumEntries<StationSection> getEntries() {
    return $ENTRIES;
  }

  public final int getText() {
    return text;
  }
}
