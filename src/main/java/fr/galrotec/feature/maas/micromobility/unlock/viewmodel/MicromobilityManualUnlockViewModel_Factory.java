/*
 * Builds MicromobilityManualUnlockViewModel instances for Dagger from six providers: the
 * application, a coroutine context provider and four unlock use cases. create stores the
 * providers. get pulls one value from each, in constructor order, on every call and passes them to
 * newInstance, which calls the constructor directly. Because get asks each provider afresh,
 * whether dependencies are shared or new per view model depends on how those providers are scoped,
 * not on this class.
 */
package fr.galrotec.feature.maas.micromobility.unlock.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetMicromobilityProvidersUseCase;
import fr.galrotec.domain.booking.micromobility.unlock.usecases.ManageManualUnlockFormUseCase;
import fr.galrotec.domain.booking.micromobility.unlock.usecases.SelectMicromobilityProviderUseCase;
import fr.galrotec.domain.booking.micromobility.unlock.usecases.VerifyManualUnlockFormUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityManualUnlockViewModel_Factory implements Factory<MicromobilityManualUnlockViewModel> {
  /**
   * Each field holds a provider rather than a value, so nothing is resolved until get runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<GetMicromobilityProvidersUseCase> getProvidersUseCaseProvider;

  private final Provider<VerifyManualUnlockFormUseCase> verifyFormUseCaseProvider;

  private final Provider<ManageManualUnlockFormUseCase> manageFormUseCaseProvider;

  private final Provider<SelectMicromobilityProviderUseCase> selectProviderUseCaseProvider;

  /**
   * Private, so instances come only from create. Arguments are stored exactly as given, with no
   * null checks.
   */
  private MicromobilityManualUnlockViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetMicromobilityProvidersUseCase> getProvidersUseCaseProvider,
      Provider<VerifyManualUnlockFormUseCase> verifyFormUseCaseProvider,
      Provider<ManageManualUnlockFormUseCase> manageFormUseCaseProvider,
      Provider<SelectMicromobilityProviderUseCase> selectProviderUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.getProvidersUseCaseProvider = getProvidersUseCaseProvider;
    this.verifyFormUseCaseProvider = verifyFormUseCaseProvider;
    this.manageFormUseCaseProvider = manageFormUseCaseProvider;
    this.selectProviderUseCaseProvider = selectProviderUseCaseProvider;
  }

  @Override
  public MicromobilityManualUnlockViewModel get() {
    // Argument order must match newInstance's parameters. The six types differ, so a swap fails to
    // compile, but adding a dependency means changing the fields, constructor, create, get and
    // newInstance together.
    return newInstance(applicationProvider.get(), coroutineContextProvider.get(), getProvidersUseCaseProvider.get(), verifyFormUseCaseProvider.get(), manageFormUseCaseProvider.get(), selectProviderUseCaseProvider.get());
  }

  /**
   * Returns a new factory on each call; no instance is cached here.
   */
  public static MicromobilityManualUnlockViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetMicromobilityProvidersUseCase> getProvidersUseCaseProvider,
      Provider<VerifyManualUnlockFormUseCase> verifyFormUseCaseProvider,
      Provider<ManageManualUnlockFormUseCase> manageFormUseCaseProvider,
      Provider<SelectMicromobilityProviderUseCase> selectProviderUseCaseProvider) {
    return new MicromobilityManualUnlockViewModel_Factory(applicationProvider, coroutineContextProvider, getProvidersUseCaseProvider, verifyFormUseCaseProvider, manageFormUseCaseProvider, selectProviderUseCaseProvider);
  }

  /**
   * Static path that bypasses the providers, so a caller already holding all six dependencies can
   * build the view model directly.
   */
  public static MicromobilityManualUnlockViewModel newInstance(Application application,
      CoroutineContextProvider coroutineContextProvider,
      GetMicromobilityProvidersUseCase getProvidersUseCase,
      VerifyManualUnlockFormUseCase verifyFormUseCase,
      ManageManualUnlockFormUseCase manageFormUseCase,
      SelectMicromobilityProviderUseCase selectProviderUseCase) {
    return new MicromobilityManualUnlockViewModel(application, coroutineContextProvider, getProvidersUseCase, verifyFormUseCase, manageFormUseCase, selectProviderUseCase);
  }
}
