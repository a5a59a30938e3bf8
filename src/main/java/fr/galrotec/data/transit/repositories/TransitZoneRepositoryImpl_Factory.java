/*
 * Creates TransitZoneRepositoryImpl from the transit-area API client and a ColorProvider, in the
 * same way the details repository is built from the transit-layer client. create stores the two
 * providers. Each get resolves them and passes them to newInstance. No scope is recorded, so each
 * injection of TransitZoneRepository through TransitDataModule gets its own repository instance.
 */
package fr.galrotec.data.transit.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.TransitGetTransitAreaApi;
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
public final class TransitZoneRepositoryImpl_Factory implements Factory<TransitZoneRepositoryImpl> {
  private final Provider<TransitGetTransitAreaApi> transitAreaApiProvider;

  // Resolves to the same ColorProvider binding that the details repository uses.
  private final Provider<ColorProvider> colorProviderProvider;

  private TransitZoneRepositoryImpl_Factory(
      Provider<TransitGetTransitAreaApi> transitAreaApiProvider,
      Provider<ColorProvider> colorProviderProvider) {
    this.transitAreaApiProvider = transitAreaApiProvider;
    this.colorProviderProvider = colorProviderProvider;
  }

  @Override
  public TransitZoneRepositoryImpl get() {
    // Both providers are read on every call, so nothing is cached between repositories built here.
    return newInstance(transitAreaApiProvider.get(), colorProviderProvider.get());
  }

  public static TransitZoneRepositoryImpl_Factory create(
      Provider<TransitGetTransitAreaApi> transitAreaApiProvider,
      Provider<ColorProvider> colorProviderProvider) {
    return new TransitZoneRepositoryImpl_Factory(transitAreaApiProvider, colorProviderProvider);
  }

  public static TransitZoneRepositoryImpl newInstance(TransitGetTransitAreaApi transitAreaApi,
      ColorProvider colorProvider) {
    return new TransitZoneRepositoryImpl(transitAreaApi, colorProvider);
  }
}
