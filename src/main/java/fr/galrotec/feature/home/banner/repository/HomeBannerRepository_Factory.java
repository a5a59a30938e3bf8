/*
 * Builds a HomeBannerRepository from a Firestore instance, an AppMapper, the Application and a
 * TimeRepository. create() wraps the four providers and get() resolves them at call time before
 * handing them to newInstance().
 */
package fr.galrotec.feature.home.banner.repository;

import android.app.Application;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.core.utils.AppMapper;

import javax.inject.Provider;

/**
 * Singleton scope is only recorded here, and each get() makes a separate repository. Each one
 * takes its own Firestore, mapper, application and time repository from the providers.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HomeBannerRepository_Factory implements Factory<HomeBannerRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<AppMapper> mapperProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  /**
   * Only stores the four providers; no Firestore or other dependency is touched until get() runs.
   */
  public HomeBannerRepository_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<AppMapper> mapperProvider, Provider<Application> applicationProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    this.firestoreProvider = firestoreProvider;
    this.mapperProvider = mapperProvider;
    this.applicationProvider = applicationProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  @Override
  public HomeBannerRepository get() {
    // Arguments are resolved left to right, Firestore first and the time repository last; if one
    // provider throws, the later ones are never asked.
    return newInstance(firestoreProvider.get(), mapperProvider.get(), applicationProvider.get(), timeRepositoryProvider.get());
  }

  public static HomeBannerRepository_Factory create(
      Provider<FirebaseFirestore> firestoreProvider, Provider<AppMapper> mapperProvider,
      Provider<Application> applicationProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    // The provider order here must match the constructor's parameter order, so a new dependency
    // has to be added in the same position across the fields, constructor, get() and
    // newInstance().
    return new HomeBannerRepository_Factory(firestoreProvider, mapperProvider, applicationProvider, timeRepositoryProvider);
  }

  public static HomeBannerRepository newInstance(FirebaseFirestore firestore, AppMapper mapper,
      Application application, TimeRepository timeRepository) {
    // The four parameter types are distinct, so a swapped argument fails to compile.
    return new HomeBannerRepository(firestore, mapper, application, timeRepository);
  }
}
