/*
 * Builds SuggestionToRouteSearchPointConverter around an Android Context taken from the graph.
 * create keeps the Context provider. Each get call resolves that provider and constructs a new
 * converter through newInstance, so nothing here caches the converter.
 */
package fr.galrotec.feature.autocomplete.converters;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SuggestionToRouteSearchPointConverter_Factory implements Factory<SuggestionToRouteSearchPointConverter> {
  /**
   * Which Context arrives is decided by the graph's binding, not by this factory.
   */
  private final Provider<Context> contextProvider;

  private SuggestionToRouteSearchPointConverter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SuggestionToRouteSearchPointConverter get() {
    return newInstance(contextProvider.get());
  }

  public static SuggestionToRouteSearchPointConverter_Factory create(
      Provider<Context> contextProvider) {
    return new SuggestionToRouteSearchPointConverter_Factory(contextProvider);
  }

  public static SuggestionToRouteSearchPointConverter newInstance(Context context) {
    return new SuggestionToRouteSearchPointConverter(context);
  }
}
