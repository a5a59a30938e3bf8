/*
 * Three departure-time modes, each pairing a title string resource with a clock icon drawable
 * resource. Unlike TimeOptionUiModel, it has no immediate-departure entry. ENTRIES is built once
 * from values() and shared by every getEntries call.
 */
package fr.galrotec.feature.transit.details.ui.model;

import fr.galrotec.feature.transit.R;

public enum TransitTimeOptionMode {
  DEFERRED_DEPARTURE(
      R.string.transit_time_options_departure_at,
      R.drawable.ic_clock_immediate),
  FIRST_DEPARTURE(
      R.string.transit_time_options_first_departures,
      R.drawable.ic_clock_first),
  LAST_DEPARTURE(
      R.string.transit_time_options_last_departures,
      R.drawable.ic_clock_last),
  /**
   * The lone semicolon ends the constant list. New constants go before it, and their position sets
   * their order in getEntries.
   */
  ;

  private static final @org.jetbrains.annotations.NotNull kotlin.enums.EnumEntries<fr.galrotec.feature.transit.details.ui.model.TransitTimeOptionMode> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

  /**
   * Both fields hold resource ids, fixed per constant at construction.
   */
  private final @androidx.annotation.StringRes int title;

  private final @androidx.annotation.DrawableRes int image;

  TransitTimeOptionMode(@androidx.annotation.StringRes int title,
      @androidx.annotation.DrawableRes int image) {
    this.title = title;
    this.image = image;
  }

  public final @androidx.annotation.StringRes int getTitle() {
    return this.title;
  }

  public final @androidx.annotation.DrawableRes int getImage() {
    return this.image;
  }

  /**
   * Returns a representation of an immutable list of all {@link TransitTimeOptionMode} entries, in the order they're declared.
   */
  public static @org.jetbrains.annotations.NotNull kotlin.enums.EnumEntries<fr.galrotec.feature.transit.details.ui.model.TransitTimeOptionMode> getEntries() {
    return ENTRIES;
  }
}
