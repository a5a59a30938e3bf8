/*
 * Declares the client feature flags for core functions as enum constants, each carrying a string
 * key, a display title, a description and a default state, exposed through the FeatureFlag
 * getters. Every constant here defaults to false, so each feature stays off unless something else
 * enables it.
 */
package fr.galrotec.library.core.featureflag;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * A collection of client feature flags regarding core functions.
 */
public enum FunctionalFeatureFlag implements FeatureFlag {
  HOME_COMPOSE("feature.compose.home", "Home Compose", "New home with compose", false),
  DUMMY_FEATURE("feature.dummy","Dummy feature", "Not a real feature, just a helper to simplify " +
      "feature activation maintenance and clarity.", false),
  PLAN_COMPOSE("feature.compose.plan", "Plan Compose", "New plan with compose", false),
  SCHEDULES_COMPOSE("feature.compose.schedules", "Schedules Compose", "New Schedules with compose", false),
  ADM_POI("feature.adm.poi", "ADM Static POI", "New ADM Static POI", false),
  RI_TRANSIT_ALTERNATIVES("feature.ri.transit_alternatives", "RI Transit alternatives", "Transit alternatives in route search results", false);

  /**
   * Built once when the enum class initializes, this holds the constants in declaration order so
   * getEntries can return the same list on every call instead of copying the array that values()
   * returns.
   */
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  private final String key;

  private final CharSequence title;

  private final CharSequence description;

  private final boolean defaultValue;

  FunctionalFeatureFlag(String key, CharSequence title, CharSequence description, boolean defaultValue){
    this.key = key;
    this.title = title;
    this.description  = description;
    this.defaultValue  = defaultValue;
  }

  @NotNull
  public static EnumEntries<FunctionalFeatureFlag> getEntries() {
    return $ENTRIES;
  }

  @NotNull
  @Override
  public String getKey() {
    return key;
  }

  @NotNull
  @Override
  public CharSequence getTitle() {
    return title;
  }

  @NotNull
  @Override
  public CharSequence getDescription() {
    return description;
  }

  @Override
  public boolean getDefaultValue() {
    return defaultValue;
  }
}
