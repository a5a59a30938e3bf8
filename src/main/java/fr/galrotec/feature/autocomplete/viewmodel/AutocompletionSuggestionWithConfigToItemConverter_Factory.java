/*
 * Supplies AutocompletionSuggestionWithConfigToItemConverter instances to Dagger from a Context
 * and a FineGeoLocationManager. create only stores the two providers. get resolves both, the
 * context first, and passes them to newInstance, which calls the constructor. Each get returns a
 * fresh converter, and whether the context or the location manager is shared depends on their own
 * bindings.
 */
package fr.galrotec.feature.autocomplete.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.location.FineGeoLocationManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutocompletionSuggestionWithConfigToItemConverter_Factory implements Factory<AutocompletionSuggestionWithConfigToItemConverter> {
  private final Provider<Context> contextProvider;

  private final Provider<FineGeoLocationManager> geoLocationManagerProvider;

  private AutocompletionSuggestionWithConfigToItemConverter_Factory(Provider<Context> contextProvider,
      Provider<FineGeoLocationManager> geoLocationManagerProvider) {
    this.contextProvider = contextProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
  }

  @Override
  public AutocompletionSuggestionWithConfigToItemConverter get() {
    // Both providers are resolved before construction begins; if either throws, no converter is
    // made and the exception propagates.
    return newInstance(contextProvider.get(), geoLocationManagerProvider.get());
  }

  public static AutocompletionSuggestionWithConfigToItemConverter_Factory create(
      Provider<Context> contextProvider, Provider<FineGeoLocationManager> geoLocationManagerProvider) {
    return new AutocompletionSuggestionWithConfigToItemConverter_Factory(contextProvider, geoLocationManagerProvider);
  }

  /**
   * Builds the converter from values the caller already holds, in constructor order.
   */
  public static AutocompletionSuggestionWithConfigToItemConverter newInstance(Context context,
      FineGeoLocationManager geoLocationManager) {
    return new AutocompletionSuggestionWithConfigToItemConverter(context, geoLocationManager);
  }
}
