/*
 * Builds PoiSuggestionsUiConverter from a provider of SuggestionToRouteSearchPointConverter, which
 * ties this factory to that converter's binding in the graph. create stores the provider. Each get
 * call resolves it and passes the result to newInstance, the one constructor call site.
 */
package fr.galrotec.feature.autocomplete.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PoiSuggestionsUiConverter_Factory implements Factory<PoiSuggestionsUiConverter> {
  /**
   * Asked again on every get call. The SuggestionToRouteSearchPointConverter_Factory shown here
   * builds a fresh converter each time it is asked.
   */
  private final Provider<SuggestionToRouteSearchPointConverter> routeSearchPointConverterProvider;

  private PoiSuggestionsUiConverter_Factory(
      Provider<SuggestionToRouteSearchPointConverter> routeSearchPointConverterProvider) {
    this.routeSearchPointConverterProvider = routeSearchPointConverterProvider;
  }

  @Override
  public PoiSuggestionsUiConverter get() {
    return newInstance(routeSearchPointConverterProvider.get());
  }

  public static PoiSuggestionsUiConverter_Factory create(
      Provider<SuggestionToRouteSearchPointConverter> routeSearchPointConverterProvider) {
    return new PoiSuggestionsUiConverter_Factory(routeSearchPointConverterProvider);
  }

  public static PoiSuggestionsUiConverter newInstance(
      SuggestionToRouteSearchPointConverter routeSearchPointConverter) {
    return new PoiSuggestionsUiConverter(routeSearchPointConverter);
  }
}
