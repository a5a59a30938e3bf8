/*
 * Four departure-time choices, each carrying a string resource id for its label. getEntries
 * exposes them as an immutable list in declaration order, built once from values().
 */
package fr.galrotec.feature.transit.details.ui.model;

import androidx.annotation.StringRes;

import fr.galrotec.feature.transit.R;

import org.jetbrains.annotations.NotNull;

public enum TimeOptionUiModel {
  IMMEDIATE_DEPARTURE(R.string.transit_time_options_leave_now_btn),
  DEFERRED_DEPARTURE(R.string.transit_time_options_departure_date),
  FIRST_DEPARTURE(R.string.transit_time_options_first_departure_date),
  LAST_DEPARTURE(R.string.transit_time_options_last_departure_date);

  /**
   * Android string resource id, not display text; resolve it with a Context before showing it.
   */
  private final int label;

  @NotNull
  private static final kotlin.enums.EnumEntries<TimeOptionUiModel> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

  TimeOptionUiModel(@StringRes int label) {
    this.label = label;
  }

  public final int getLabel() {
    return label;
  }

  @NotNull
  public static kotlin.enums.EnumEntries<TimeOptionUiModel> getEntries() {
    return ENTRIES;
  }
}
