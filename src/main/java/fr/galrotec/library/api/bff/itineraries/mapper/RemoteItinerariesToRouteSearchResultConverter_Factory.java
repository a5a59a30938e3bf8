/*
 * Builds RemoteItinerariesToRouteSearchResultConverter instances for Dagger, taking their
 * ColorProvider from an injected provider. get resolves the ColorProvider and passes it to
 * newInstance, which calls the constructor. create wraps a provider into a factory. No scope is
 * recorded, and every get constructs a new converter.
 */
package fr.galrotec.library.api.bff.itineraries.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.domain.ColorProvider;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteItinerariesToRouteSearchResultConverter_Factory implements Factory<RemoteItinerariesToRouteSearchResultConverter> {
  private final Provider<ColorProvider> colorProvider;

  public RemoteItinerariesToRouteSearchResultConverter_Factory(
      Provider<ColorProvider> colorProvider) {
    this.colorProvider = colorProvider;
  }

  @Override
  public RemoteItinerariesToRouteSearchResultConverter get() {
    // The ColorProvider is fetched on every get, so each converter receives whatever instance the
    // provider returns at that moment.
    return newInstance(colorProvider.get());
  }

  public static RemoteItinerariesToRouteSearchResultConverter_Factory create(
      Provider<ColorProvider> colorProvider) {
    return new RemoteItinerariesToRouteSearchResultConverter_Factory(colorProvider);
  }

  public static RemoteItinerariesToRouteSearchResultConverter newInstance(
      ColorProvider colorProvider) {
    return new RemoteItinerariesToRouteSearchResultConverter(colorProvider);
  }
}
