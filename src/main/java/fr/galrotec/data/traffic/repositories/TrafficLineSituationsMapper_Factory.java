/*
 * Creates TrafficLineSituationsMapper objects from a ColorProvider and a StringSetPreference,
 * resolving both providers on each get and delegating to newInstance.
 */
package fr.galrotec.data.traffic.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.domain.ColorProvider;
import fr.galrotec.library.core.prefs.StringSetPreference;

/**
 * The qualifier recorded here marks one injected constructor parameter. Dagger must therefore
 * satisfy that parameter from a binding declared with this exact qualifier, not from an
 * unqualified binding of the same type.
 */
@DaggerGenerated
@QualifierMetadata("fr.galrotec.data.geospatial.EditorialDismissVersions")
@ScopeMetadata
public final class TrafficLineSituationsMapper_Factory implements Factory<TrafficLineSituationsMapper> {
  private final Provider<ColorProvider> colorProvider;

  private final Provider<StringSetPreference> dismissVersionsPreference;

  private TrafficLineSituationsMapper_Factory(Provider<ColorProvider> colorProvider,
      Provider<StringSetPreference> dismissVersionsPreference) {
    this.colorProvider = colorProvider;
    this.dismissVersionsPreference = dismissVersionsPreference;
  }

  @Override
  public TrafficLineSituationsMapper get() {
    // A new mapper is built on each call, and the color provider is resolved before the preference
    // provider.
    return newInstance(colorProvider.get(), dismissVersionsPreference.get());
  }

  public static TrafficLineSituationsMapper_Factory create(Provider<ColorProvider> colorProvider,
      Provider<StringSetPreference> dismissVersionsPreference) {
    return new TrafficLineSituationsMapper_Factory(colorProvider, dismissVersionsPreference);
  }

  public static TrafficLineSituationsMapper newInstance(ColorProvider colorProvider,
      StringSetPreference dismissVersionsPreference) {
    return new TrafficLineSituationsMapper(colorProvider, dismissVersionsPreference);
  }
}
