/*
 * Supplies ItinerarySearchDomainConverter instances to Dagger. create stores a Context provider
 * and a ColorProvider provider, and each get reads both and passes them to newInstance. Because
 * get builds a new converter on every call, callers share one only if the component caches it.
 */
package fr.galrotec.data.itineraries.converters;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.domain.ColorProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ItinerarySearchDomainConverter_Factory implements Factory<ItinerarySearchDomainConverter> {
  private final Provider<Context> contextProvider;

  // Holds a Provider of ColorProvider rather than a ColorProvider itself, and get unwraps it just
  // before construction.
  private final Provider<ColorProvider> colorProvider;

  private ItinerarySearchDomainConverter_Factory(Provider<Context> contextProvider,
      Provider<ColorProvider> colorProvider) {
    this.contextProvider = contextProvider;
    this.colorProvider = colorProvider;
  }

  @Override
  public ItinerarySearchDomainConverter get() {
    return newInstance(contextProvider.get(), colorProvider.get());
  }

  public static ItinerarySearchDomainConverter_Factory create(
      Provider<Context> contextProvider, Provider<ColorProvider> colorProvider) {
    return new ItinerarySearchDomainConverter_Factory(contextProvider, colorProvider);
  }

  public static ItinerarySearchDomainConverter newInstance(Context context,
      ColorProvider colorProvider) {
    return new ItinerarySearchDomainConverter(context, colorProvider);
  }
}
