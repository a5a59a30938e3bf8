/*
 * Constructs HomeBannerRepositoryImpl from three injected dependencies: a Firestore instance, the
 * Application and a TimeRepository. create stores their providers, and get() resolves all three
 * and delegates to newInstance. Code that already holds these values can call newInstance
 * directly.
 */
package fr.galrotec.data.homebanner.repository;

import android.app.Application;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.repository.TimeRepository;

/**
 * Singleton scope is recorded here, like the preference repository's, so the component shares one
 * HomeBannerRepositoryImpl; get() itself still builds a new one on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HomeBannerRepositoryImpl_Factory implements Factory<HomeBannerRepositoryImpl> {
  /**
   * Each provider is asked for its value only inside get(), so creating the factory does not
   * obtain a Firestore instance.
   */
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  private HomeBannerRepositoryImpl_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<Application> applicationProvider, Provider<TimeRepository> timeRepositoryProvider) {
    this.firestoreProvider = firestoreProvider;
    this.applicationProvider = applicationProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  @Override
  public HomeBannerRepositoryImpl get() {
    // The providers are resolved in the order firestore, application, timeRepository, which
    // matches newInstance's parameters.
    return newInstance(firestoreProvider.get(), applicationProvider.get(), timeRepositoryProvider.get());
  }

  public static HomeBannerRepositoryImpl_Factory create(Provider<FirebaseFirestore> firestoreProvider,
      Provider<Application> applicationProvider, Provider<TimeRepository> timeRepositoryProvider) {
    return new HomeBannerRepositoryImpl_Factory(firestoreProvider, applicationProvider, timeRepositoryProvider);
  }

  /**
   * A plain constructor call with no null checks, so a null argument reaches
   * HomeBannerRepositoryImpl unchanged.
   */
  public static HomeBannerRepositoryImpl newInstance(FirebaseFirestore firestore,
      Application application, TimeRepository timeRepository) {
    return new HomeBannerRepositoryImpl(firestore, application, timeRepository);
  }
}
