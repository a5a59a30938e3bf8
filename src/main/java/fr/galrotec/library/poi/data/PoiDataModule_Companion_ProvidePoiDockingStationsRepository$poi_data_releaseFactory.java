/*
 * Supplies the PoiDockingStationsRepository by taking a PoiDockingStationsRepositoryImpl and a
 * PoiDockingStationsRepositoryLegacyImpl from their providers and passing both to the module
 * companion's provide method. The binding carries Singleton scope metadata, but this class keeps
 * no instance itself. Reuse of one instance is left to the component that holds the factory.
 */
package fr.galrotec.library.poi.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.poi.data.repository.PoiDockingStationsRepository;
import fr.galrotec.library.poi.data.repository.PoiDockingStationsRepositoryImpl;
import fr.galrotec.library.poi.data.repository.PoiDockingStationsRepositoryLegacyImpl;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded here only as metadata. A direct get() on this factory still
 * builds fresh objects every time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PoiDataModule_Companion_ProvidePoiDockingStationsRepository$poi_data_releaseFactory implements Factory<PoiDockingStationsRepository> {
  private final Provider<PoiDockingStationsRepositoryImpl> implProvider;

  private final Provider<PoiDockingStationsRepositoryLegacyImpl> legacyImplProvider;

  public PoiDataModule_Companion_ProvidePoiDockingStationsRepository$poi_data_releaseFactory(
      Provider<PoiDockingStationsRepositoryImpl> implProvider,
      Provider<PoiDockingStationsRepositoryLegacyImpl> legacyImplProvider) {
    this.implProvider = implProvider;
    this.legacyImplProvider = legacyImplProvider;
  }

  @Override
  public PoiDockingStationsRepository get() {
    // Both dependencies are requested before the companion runs, so both implementations are
    // created even when only one path is needed.
    return providePoiDockingStationsRepository$poi_data_release(implProvider.get(), legacyImplProvider.get());
  }

  public static PoiDataModule_Companion_ProvidePoiDockingStationsRepository$poi_data_releaseFactory create(
      Provider<PoiDockingStationsRepositoryImpl> implProvider,
      Provider<PoiDockingStationsRepositoryLegacyImpl> legacyImplProvider) {
    return new PoiDataModule_Companion_ProvidePoiDockingStationsRepository$poi_data_releaseFactory(implProvider, legacyImplProvider);
  }

  public static PoiDockingStationsRepository providePoiDockingStationsRepository$poi_data_release(
      PoiDockingStationsRepositoryImpl impl, PoiDockingStationsRepositoryLegacyImpl legacyImpl) {
    // A null result from the companion method fails here with a NullPointerException instead of
    // reaching injection sites.
    return Preconditions.checkNotNullFromProvides(PoiDataModule.Companion.providePoiDockingStationsRepository$poi_data_release(impl, legacyImpl));
  }
}
