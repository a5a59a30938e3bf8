/*
 * Builds SmartAlertResumeUseCaseImpl objects for Dagger from a coroutine context provider, the
 * smart alert repository and the shared preferences repository. It uses the same three dependency
 * types as the pause factory, in the same order. create stores the providers, and get() resolves
 * them on every call and hands the values to newInstance, so a fresh use case comes back each
 * time.
 */
package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository;
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlertResumeUseCaseImpl_Factory implements Factory<SmartAlertResumeUseCaseImpl> {
  // Holds the provider, not the context value itself, so the value is looked up anew on each
  // get().
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<SmartAlertRepository> smartAlertRepository;

  private final Provider<SharedPrefsRepository> sharedPrefsRepository;

  private SmartAlertResumeUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SmartAlertRepository> smartAlertRepository,
      Provider<SharedPrefsRepository> sharedPrefsRepository) {
    this.contextProvider = contextProvider;
    this.smartAlertRepository = smartAlertRepository;
    this.sharedPrefsRepository = sharedPrefsRepository;
  }

  // No instance is kept between calls; reuse, if wanted, has to come from a scoped binding outside
  // this class.
  @Override
  public SmartAlertResumeUseCaseImpl get() {
    return newInstance(contextProvider.get(), smartAlertRepository.get(), sharedPrefsRepository.get());
  }

  public static SmartAlertResumeUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SmartAlertRepository> smartAlertRepository,
      Provider<SharedPrefsRepository> sharedPrefsRepository) {
    return new SmartAlertResumeUseCaseImpl_Factory(contextProvider, smartAlertRepository, sharedPrefsRepository);
  }

  // Direct construction path for callers that already have the three dependency objects; it
  // applies no checks before calling the constructor.
  public static SmartAlertResumeUseCaseImpl newInstance(CoroutineContextProvider contextProvider,
      SmartAlertRepository smartAlertRepository, SharedPrefsRepository sharedPrefsRepository) {
    return new SmartAlertResumeUseCaseImpl(contextProvider, smartAlertRepository, sharedPrefsRepository);
  }
}
