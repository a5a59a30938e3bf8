/*
 * Dagger factory that builds a RemoteItinerariesStreamToRouteSearchResultConverter from a Context
 * and a ColorProvider. The two providers are stored once at construction. Each get() pulls a value
 * from both and passes them to newInstance. The empty ScopeMetadata declares no scope, so every
 * call yields a new converter.
 */
package fr.galrotec.library.api.bff.itineraries.mapper;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.domain.ColorProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoteItinerariesStreamToRouteSearchResultConverter_Factory implements Factory<RemoteItinerariesStreamToRouteSearchResultConverter> {
  private final Provider<Context> contextProvider;

  private final Provider<ColorProvider> colorProvider;

  public RemoteItinerariesStreamToRouteSearchResultConverter_Factory(
      Provider<Context> contextProvider, Provider<ColorProvider> colorProvider) {
    this.contextProvider = contextProvider;
    this.colorProvider = colorProvider;
  }

  @Override
  public RemoteItinerariesStreamToRouteSearchResultConverter get() {
    // Each provider is read on every call, so the converter receives whatever the component
    // currently binds for Context and ColorProvider.
    return newInstance(contextProvider.get(), colorProvider.get());
  }

  public static RemoteItinerariesStreamToRouteSearchResultConverter_Factory create(
      Provider<Context> contextProvider, Provider<ColorProvider> colorProvider) {
    return new RemoteItinerariesStreamToRouteSearchResultConverter_Factory(contextProvider, colorProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold both dependencies; it
   * calls the converter's constructor directly.
   */
  public static RemoteItinerariesStreamToRouteSearchResultConverter newInstance(Context context,
      ColorProvider colorProvider) {
    return new RemoteItinerariesStreamToRouteSearchResultConverter(context, colorProvider);
  }
}
