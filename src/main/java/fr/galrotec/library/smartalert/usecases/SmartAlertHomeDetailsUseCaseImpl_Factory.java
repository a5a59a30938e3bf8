package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository;
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository;

/**
 * Dagger factory for SmartAlertHomeDetailsUseCaseImpl, combining the smart alert repository, the
 * time repository and shared preferences. It is unscoped, so each get() builds a new use case.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SmartAlertHomeDetailsUseCaseImpl_Factory implements Factory<SmartAlertHomeDetailsUseCaseImpl> {
  private final Provider<SmartAlertRepository> repositoryProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  // Unlike most factories here, this one takes no coroutine context provider. The repository comes
  // first, matching the use case constructor.
  private SmartAlertHomeDetailsUseCaseImpl_Factory(Provider<SmartAlertRepository> repositoryProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
  }

  @Override
  public SmartAlertHomeDetailsUseCaseImpl get() {
    // Resolves all three providers per call, in constructor order: repository, time, then shared
    // preferences.
    return newInstance(repositoryProvider.get(), timeRepositoryProvider.get(), sharedPrefsRepositoryProvider.get());
  }

  public static SmartAlertHomeDetailsUseCaseImpl_Factory create(
      Provider<SmartAlertRepository> repositoryProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    return new SmartAlertHomeDetailsUseCaseImpl_Factory(repositoryProvider, timeRepositoryProvider, sharedPrefsRepositoryProvider);
  }

  public static SmartAlertHomeDetailsUseCaseImpl newInstance(SmartAlertRepository repository,
      TimeRepository timeRepository, SharedPrefsRepository sharedPrefsRepository) {
    return new SmartAlertHomeDetailsUseCaseImpl(repository, timeRepository, sharedPrefsRepository);
  }
}
