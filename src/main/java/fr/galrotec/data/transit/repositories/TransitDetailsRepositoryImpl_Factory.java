/*
 * Creates TransitDetailsRepositoryImpl from the transit-layer API client and a ColorProvider.
 * create stores both providers. Each get resolves them and calls newInstance, the only constructor
 * call here. No scope is recorded, so every request for TransitDetailsRepository through
 * TransitDataModule's binding yields a new repository that reads both providers again.
 */
package fr.galrotec.data.transit.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.TransitGetTransitLayerApi;
import fr.galrotec.library.core.domain.ColorProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class TransitDetailsRepositoryImpl_Factory implements Factory<TransitDetailsRepositoryImpl> {
  private final Provider<TransitGetTransitLayerApi> transitLayerApiProvider;

  // Holds a Provider of ColorProvider, not a ColorProvider itself, so get must be called to obtain
  // the color source.
  private final Provider<ColorProvider> colorProviderProvider;

  private TransitDetailsRepositoryImpl_Factory(
      Provider<TransitGetTransitLayerApi> transitLayerApiProvider,
      Provider<ColorProvider> colorProviderProvider) {
    this.transitLayerApiProvider = transitLayerApiProvider;
    this.colorProviderProvider = colorProviderProvider;
  }

  @Override
  public TransitDetailsRepositoryImpl get() {
    // Arguments go in constructor order: the API client first, then the color provider.
    return newInstance(transitLayerApiProvider.get(), colorProviderProvider.get());
  }

  public static TransitDetailsRepositoryImpl_Factory create(
      Provider<TransitGetTransitLayerApi> transitLayerApiProvider,
      Provider<ColorProvider> colorProviderProvider) {
    return new TransitDetailsRepositoryImpl_Factory(transitLayerApiProvider, colorProviderProvider);
  }

  public static TransitDetailsRepositoryImpl newInstance(TransitGetTransitLayerApi transitLayerApi,
      ColorProvider colorProvider) {
    return new TransitDetailsRepositoryImpl(transitLayerApi, colorProvider);
  }
}
