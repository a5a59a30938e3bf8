/*
 * Supplies the PublicTransportPoisRepository bound under the TransitPoisCurrent qualifier. Each
 * get() pulls one PublicTransportPoisRepositoryImpl and one PublicTransportPoisRepositoryV9Impl
 * from their providers and passes both to the module companion's bind method, whose result is
 * returned. The static create and bind methods let callers build the factory or run the binding
 * without going through an instance.
 */
package fr.galrotec.library.poi.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.repositories.PublicTransportPoisRepository;
import fr.galrotec.library.poi.data.repository.PublicTransportPoisRepositoryImpl;
import fr.galrotec.library.poi.data.repository.PublicTransportPoisRepositoryV9Impl;

import javax.inject.Provider;

/**
 * The scope metadata is empty, so this binding is unscoped and each get() asks both providers
 * again.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.poi.TransitPoisCurrent")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PoiDataModule_Companion_BindPublicTransportPoisRepositoryCurrent$poi_data_releaseFactory implements Factory<PublicTransportPoisRepository> {
  private final Provider<PublicTransportPoisRepositoryImpl> implProvider;

  private final Provider<PublicTransportPoisRepositoryV9Impl> v9ImplProvider;

  public PoiDataModule_Companion_BindPublicTransportPoisRepositoryCurrent$poi_data_releaseFactory(
      Provider<PublicTransportPoisRepositoryImpl> implProvider,
      Provider<PublicTransportPoisRepositoryV9Impl> v9ImplProvider) {
    this.implProvider = implProvider;
    this.v9ImplProvider = v9ImplProvider;
  }

  @Override
  public PublicTransportPoisRepository get() {
    // Both providers are resolved before the bind call, so both implementations are created on
    // every call, whatever the companion method then does with them.
    return bindPublicTransportPoisRepositoryCurrent$poi_data_release(implProvider.get(), v9ImplProvider.get());
  }

  public static PoiDataModule_Companion_BindPublicTransportPoisRepositoryCurrent$poi_data_releaseFactory create(
      Provider<PublicTransportPoisRepositoryImpl> implProvider,
      Provider<PublicTransportPoisRepositoryV9Impl> v9ImplProvider) {
    return new PoiDataModule_Companion_BindPublicTransportPoisRepositoryCurrent$poi_data_releaseFactory(implProvider, v9ImplProvider);
  }

  public static PublicTransportPoisRepository bindPublicTransportPoisRepositoryCurrent$poi_data_release(
      PublicTransportPoisRepositoryImpl impl, PublicTransportPoisRepositoryV9Impl v9Impl) {
    // checkNotNullFromProvides throws a NullPointerException if the companion returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(PoiDataModule.Companion.bindPublicTransportPoisRepositoryCurrent$poi_data_release(impl, v9Impl));
  }
}
