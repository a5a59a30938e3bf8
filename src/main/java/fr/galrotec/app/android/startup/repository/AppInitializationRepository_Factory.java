/*
 * Dagger-generated factory that builds AppInitializationRepository around a
 * HistoryPointRepository. The javax.inject.Singleton scope metadata tells Dagger to wrap this
 * factory in a caching provider, so the component builds the repository once and then reuses it.
 * The get() method itself still constructs a new instance on every call.
 */
package fr.galrotec.app.android.startup.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppInitializationRepository_Factory implements Factory<AppInitializationRepository> {
  private final Provider<HistoryPointRepository> historyPointRepositoryProvider;

  private AppInitializationRepository_Factory(
      Provider<HistoryPointRepository> historyPointRepositoryProvider) {
    this.historyPointRepositoryProvider = historyPointRepositoryProvider;
  }

  @Override
  public AppInitializationRepository get() {
    return newInstance(historyPointRepositoryProvider.get());
  }

  public static AppInitializationRepository_Factory create(
      Provider<HistoryPointRepository> historyPointRepositoryProvider) {
    return new AppInitializationRepository_Factory(historyPointRepositoryProvider);
  }

  // Calling newInstance directly skips both the provider and the singleton cache. The result is a
  // separate repository, not the one the component shares.
  public static AppInitializationRepository newInstance(
      HistoryPointRepository historyPointRepository) {
    return new AppInitializationRepository(historyPointRepository);
  }
}
