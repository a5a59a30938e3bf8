/*
 * Builds HomeCardRepositoryImpl objects from three dependencies: a home card source repository, a
 * home card preference repository and a time repository. create stores the providers, get resolves
 * them, and newInstance calls the constructor with them in that order. A singleton scope is
 * recorded and no qualifiers apply, so each dependency is matched by type alone.
 */
package fr.galrotec.data.home.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.home.repository.HomeCardPreferenceRepository;
import fr.galrotec.domain.home.repository.HomeCardSourceRepository;
import fr.galrotec.library.core.repository.TimeRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HomeCardRepositoryImpl_Factory implements Factory<HomeCardRepositoryImpl> {
  private final Provider<HomeCardSourceRepository> homeCardSourceRepositoryProvider;

  /**
   * Typed by the interface, so any binding for HomeCardPreferenceRepository satisfies it, not only
   * the concrete class built in this package.
   */
  private final Provider<HomeCardPreferenceRepository> homeCardPreferenceRepositoryProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  private HomeCardRepositoryImpl_Factory(
      Provider<HomeCardSourceRepository> homeCardSourceRepositoryProvider,
      Provider<HomeCardPreferenceRepository> homeCardPreferenceRepositoryProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    this.homeCardSourceRepositoryProvider = homeCardSourceRepositoryProvider;
    this.homeCardPreferenceRepositoryProvider = homeCardPreferenceRepositoryProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  @Override
  public HomeCardRepositoryImpl get() {
    // Providers are resolved in the same order as the constructor parameters, and each call yields
    // a new repository.
    return newInstance(homeCardSourceRepositoryProvider.get(), homeCardPreferenceRepositoryProvider.get(), timeRepositoryProvider.get());
  }

  public static HomeCardRepositoryImpl_Factory create(
      Provider<HomeCardSourceRepository> homeCardSourceRepositoryProvider,
      Provider<HomeCardPreferenceRepository> homeCardPreferenceRepositoryProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    return new HomeCardRepositoryImpl_Factory(homeCardSourceRepositoryProvider, homeCardPreferenceRepositoryProvider, timeRepositoryProvider);
  }

  public static HomeCardRepositoryImpl newInstance(
      HomeCardSourceRepository homeCardSourceRepository,
      HomeCardPreferenceRepository homeCardPreferenceRepository, TimeRepository timeRepository) {
    return new HomeCardRepositoryImpl(homeCardSourceRepository, homeCardPreferenceRepository, timeRepository);
  }
}
