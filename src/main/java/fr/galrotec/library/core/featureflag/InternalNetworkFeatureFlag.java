/*
 * Declares debug flags for network environment selection as enum constants, each with a key, a
 * title, a description and a default state read through the FeatureFlag getters. Every constant
 * defaults to false, so none of these environments or the proxy is switched on by default.
 */
package fr.galrotec.library.core.featureflag;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * A collection of internal network feature flags for debugging purpose.
 */
public enum InternalNetworkFeatureFlag implements FeatureFlag {
  /**
   * Titles use U+202F, a narrow no-break space, so the two words render together and never wrap
   * apart in the UI.
   */
  BFF_PROD("internal.bff_prod",
          "BFF\u202fProd",
          "Toggle BFF environment",
          false),
  BFF_STAGING("internal.bff_staging",
          "BFF\u202fStaging",
          "Toggle BFF environment",
          false),
  BFF_STUBS("internal.bff_stubs",
          "BFF\u202fStubs",
          "Toggle BFF environment",
          false),
  BFF_CUSTOM("internal.bff_custom",
          "BFF\u202fCustom",
          "Toggle BFF environment to customized domain",
          false),
  MAPIX_PROXY("internal.mapix_proxy", "Mapix\u202fProxy", "Toggle Mapix proxy", false);

  /**
   * Built once on class initialization; getEntries hands out this list of constants in declaration
   * order.
   */
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  private final String key;

  private final CharSequence title;

  private final CharSequence description;

  private final boolean defaultValue;

  InternalNetworkFeatureFlag(String key, CharSequence title, CharSequence description, boolean defaultValue) {
    this.key = key;
    this.title = title;
    this.description = description;
    this.defaultValue = defaultValue;
  }

  @NotNull
  public static EnumEntries<InternalNetworkFeatureFlag> getEntries() {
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
