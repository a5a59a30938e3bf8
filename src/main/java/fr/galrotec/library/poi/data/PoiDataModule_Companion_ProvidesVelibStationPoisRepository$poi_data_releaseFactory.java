/*
 * Supplies the VelibStationPoisRepository by obtaining a VelibStationPoisRepositoryImpl through
 * bffImplProvider and a VelibStationPoisRepositoryMapixImpl through mapixImplProvider. Both are
 * passed to the module companion's provides method, whose result is returned. No scope is
 * recorded, so every get() repeats the whole chain and creates new instances.
 */
package fr.galrotec.library.poi.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.repositories.VelibStationPoisRepository;
import fr.galrotec.library.poi.data.repository.VelibStationPoisRepositoryImpl;
import fr.galrotec.library.poi.data.repository.VelibStationPoisRepositoryMapixImpl;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PoiDataModule_Companion_ProvidesVelibStationPoisRepository$poi_data_releaseFactory implements Factory<VelibStationPoisRepository> {
  private final Provider<VelibStationPoisRepositoryImpl> bffImplProvider;

  private final Provider<VelibStationPoisRepositoryMapixImpl> mapixImplProvider;

  public PoiDataModule_Companion_ProvidesVelibStationPoisRepository$poi_data_releaseFactory(
      Provider<VelibStationPoisRepositoryImpl> bffImplProvider,
      Provider<VelibStationPoisRepositoryMapixImpl> mapixImplProvider) {
    // The providers are only stored here; nothing is resolved until get(), so a failing dependency
    // surfaces on first use rather than at construction.
    this.bffImplProvider = bffImplProvider;
    this.mapixImplProvider = mapixImplProvider;
  }

  @Override
  public VelibStationPoisRepository get() {
    // The argument order must match the companion signature: the bff implementation comes first
    // and the mapix one second.
    return providesVelibStationPoisRepository$poi_data_release(bffImplProvider.get(), mapixImplProvider.get());
  }

  public static PoiDataModule_Companion_ProvidesVelibStationPoisRepository$poi_data_releaseFactory create(
      Provider<VelibStationPoisRepositoryImpl> bffImplProvider,
      Provider<VelibStationPoisRepositoryMapixImpl> mapixImplProvider) {
    return new PoiDataModule_Companion_ProvidesVelibStationPoisRepository$poi_data_releaseFactory(bffImplProvider, mapixImplProvider);
  }

  public static VelibStationPoisRepository providesVelibStationPoisRepository$poi_data_release(
      VelibStationPoisRepositoryImpl bffImpl, VelibStationPoisRepositoryMapixImpl mapixImpl) {
    // Rejects a null returned by the companion method with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(PoiDataModule.Companion.providesVelibStationPoisRepository$poi_data_release(bffImpl, mapixImpl));
  }
}
