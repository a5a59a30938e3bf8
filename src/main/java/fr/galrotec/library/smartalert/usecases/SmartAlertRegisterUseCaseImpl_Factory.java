/*
 * Provides SmartAlertRegisterUseCaseImpl objects to Dagger from four providers: a coroutine
 * context provider, the smart alert repository, the shared preferences repository and the
 * register-push use case interface from the domain package. The last dependency is itself a use
 * case, so Dagger must be able to resolve whatever binding supplies SmartAlertRegisterPushUseCase
 * before this factory can produce anything. create fixes the providers, and each get() resolves
 * all four and constructs a new object through newInstance.
 */
package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.smartalert.usecases.SmartAlertRegisterPushUseCase;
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
public final class SmartAlertRegisterUseCaseImpl_Factory implements Factory<SmartAlertRegisterUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<SmartAlertRepository> smartAlertRepository;

  private final Provider<SharedPrefsRepository> sharedPrefsRepository;

  // Typed on the domain interface rather than an implementation class, so any binding for that
  // interface satisfies this dependency.
  private final Provider<SmartAlertRegisterPushUseCase> registerPushUseCase;

  private SmartAlertRegisterUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SmartAlertRepository> smartAlertRepository,
      Provider<SharedPrefsRepository> sharedPrefsRepository,
      Provider<SmartAlertRegisterPushUseCase> registerPushUseCase) {
    this.contextProvider = contextProvider;
    this.smartAlertRepository = smartAlertRepository;
    this.sharedPrefsRepository = sharedPrefsRepository;
    this.registerPushUseCase = registerPushUseCase;
  }

  // Evaluates the four provider calls left to right, so the nested register-push use case is
  // obtained last. A failure in any provider propagates out of get() and no use case is built.
  @Override
  public SmartAlertRegisterUseCaseImpl get() {
    return newInstance(contextProvider.get(), smartAlertRepository.get(), sharedPrefsRepository.get(), registerPushUseCase.get());
  }

  public static SmartAlertRegisterUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SmartAlertRepository> smartAlertRepository,
      Provider<SharedPrefsRepository> sharedPrefsRepository,
      Provider<SmartAlertRegisterPushUseCase> registerPushUseCase) {
    return new SmartAlertRegisterUseCaseImpl_Factory(contextProvider, smartAlertRepository, sharedPrefsRepository, registerPushUseCase);
  }

  // Parameter order must match the constructor exactly, because arguments are passed positionally
  // and two of them share no common type that would catch a swap.
  public static SmartAlertRegisterUseCaseImpl newInstance(CoroutineContextProvider contextProvider,
      SmartAlertRepository smartAlertRepository, SharedPrefsRepository sharedPrefsRepository,
      SmartAlertRegisterPushUseCase registerPushUseCase) {
    return new SmartAlertRegisterUseCaseImpl(contextProvider, smartAlertRepository, sharedPrefsRepository, registerPushUseCase);
  }
}
