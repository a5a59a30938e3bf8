/*
 * Supplies SmartAlertActivityLifecycleHelperViewModel to Dagger from ten providers: a coroutine
 * context provider, eight smart-alert use cases and the Application. create stores the providers
 * without resolving any of them. get resolves all ten at call time and hands the values to
 * newInstance, which forwards them to the view model constructor in the same order. The factory
 * keeps no other state, so one factory can serve many get calls, each producing a separate view
 * model.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.smartalert.usecases.SmartAlertDisplayDialogLaterUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertGetDeniedPermissionsStatusUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertHasAcceptedAllConsentsUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertNeverDisplayDialogUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertPauseUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertResumeUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertShouldDisplayDialogUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertSkipDisplayingDialogUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartAlertActivityLifecycleHelperViewModel_Factory implements Factory<SmartAlertActivityLifecycleHelperViewModel> {
  /**
   * Providers are held rather than resolved values, so each dependency is fetched only when get
   * runs and follows its binding's scope. A scoped binding yields the same object on every call,
   * while an unscoped one yields a fresh object each time.
   */
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<SmartAlertShouldDisplayDialogUseCase> shouldDisplayDialogUseCaseProvider;

  private final Provider<SmartAlertNeverDisplayDialogUseCase> neverDisplayDialogUseCaseProvider;

  private final Provider<SmartAlertDisplayDialogLaterUseCase> displayDialogLaterUseCaseProvider;

  private final Provider<SmartAlertSkipDisplayingDialogUseCase> skipDisplayingDialogUseCaseProvider;

  private final Provider<SmartAlertPauseUseCase> pauseUseCaseProvider;

  private final Provider<SmartAlertResumeUseCase> resumeUseCaseProvider;

  private final Provider<SmartAlertHasAcceptedAllConsentsUseCase> hasAcceptedAllConsentsUseCaseProvider;

  private final Provider<SmartAlertGetDeniedPermissionsStatusUseCase> getDeniedPermissionsStatusUseCaseProvider;

  /**
   * The Application is supplied last, matching its place as the final constructor argument.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Private so that instances come only through create. Each argument is stored as is in the field
   * of the same name, so a null provider fails with a NullPointerException only when get calls it.
   */
  private SmartAlertActivityLifecycleHelperViewModel_Factory(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SmartAlertShouldDisplayDialogUseCase> shouldDisplayDialogUseCaseProvider,
      Provider<SmartAlertNeverDisplayDialogUseCase> neverDisplayDialogUseCaseProvider,
      Provider<SmartAlertDisplayDialogLaterUseCase> displayDialogLaterUseCaseProvider,
      Provider<SmartAlertSkipDisplayingDialogUseCase> skipDisplayingDialogUseCaseProvider,
      Provider<SmartAlertPauseUseCase> pauseUseCaseProvider,
      Provider<SmartAlertResumeUseCase> resumeUseCaseProvider,
      Provider<SmartAlertHasAcceptedAllConsentsUseCase> hasAcceptedAllConsentsUseCaseProvider,
      Provider<SmartAlertGetDeniedPermissionsStatusUseCase> getDeniedPermissionsStatusUseCaseProvider,
      Provider<Application> applicationProvider) {
    this.contextProvider = contextProvider;
    this.shouldDisplayDialogUseCaseProvider = shouldDisplayDialogUseCaseProvider;
    this.neverDisplayDialogUseCaseProvider = neverDisplayDialogUseCaseProvider;
    this.displayDialogLaterUseCaseProvider = displayDialogLaterUseCaseProvider;
    this.skipDisplayingDialogUseCaseProvider = skipDisplayingDialogUseCaseProvider;
    this.pauseUseCaseProvider = pauseUseCaseProvider;
    this.resumeUseCaseProvider = resumeUseCaseProvider;
    this.hasAcceptedAllConsentsUseCaseProvider = hasAcceptedAllConsentsUseCaseProvider;
    this.getDeniedPermissionsStatusUseCaseProvider = getDeniedPermissionsStatusUseCaseProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Calls the ten providers left to right in parameter order, so any side effects of building a
   * dependency happen in that order. If one provider throws, the later ones are not called and no
   * view model is made.
   */
  @Override
  public SmartAlertActivityLifecycleHelperViewModel get() {
    return newInstance(contextProvider.get(), shouldDisplayDialogUseCaseProvider.get(), neverDisplayDialogUseCaseProvider.get(), displayDialogLaterUseCaseProvider.get(), skipDisplayingDialogUseCaseProvider.get(), pauseUseCaseProvider.get(), resumeUseCaseProvider.get(), hasAcceptedAllConsentsUseCaseProvider.get(), getDeniedPermissionsStatusUseCaseProvider.get(), applicationProvider.get());
  }

  /**
   * Entry point used to wire the factory, and it allocates a new factory on each call. Arguments
   * are positional and mirror the constructor: the context provider first, then the eight use
   * cases in the listed order, then the Application.
   */
  public static SmartAlertActivityLifecycleHelperViewModel_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SmartAlertShouldDisplayDialogUseCase> shouldDisplayDialogUseCaseProvider,
      Provider<SmartAlertNeverDisplayDialogUseCase> neverDisplayDialogUseCaseProvider,
      Provider<SmartAlertDisplayDialogLaterUseCase> displayDialogLaterUseCaseProvider,
      Provider<SmartAlertSkipDisplayingDialogUseCase> skipDisplayingDialogUseCaseProvider,
      Provider<SmartAlertPauseUseCase> pauseUseCaseProvider,
      Provider<SmartAlertResumeUseCase> resumeUseCaseProvider,
      Provider<SmartAlertHasAcceptedAllConsentsUseCase> hasAcceptedAllConsentsUseCaseProvider,
      Provider<SmartAlertGetDeniedPermissionsStatusUseCase> getDeniedPermissionsStatusUseCaseProvider,
      Provider<Application> applicationProvider) {
    return new SmartAlertActivityLifecycleHelperViewModel_Factory(contextProvider, shouldDisplayDialogUseCaseProvider, neverDisplayDialogUseCaseProvider, displayDialogLaterUseCaseProvider, skipDisplayingDialogUseCaseProvider, pauseUseCaseProvider, resumeUseCaseProvider, hasAcceptedAllConsentsUseCaseProvider, getDeniedPermissionsStatusUseCaseProvider, applicationProvider);
  }

  /**
   * Builds one view model directly from already resolved values, bypassing the providers, so a
   * caller can pass instances of its own choosing. The argument order is the same as in create.
   */
  public static SmartAlertActivityLifecycleHelperViewModel newInstance(
      CoroutineContextProvider contextProvider,
      SmartAlertShouldDisplayDialogUseCase shouldDisplayDialogUseCase,
      SmartAlertNeverDisplayDialogUseCase neverDisplayDialogUseCase,
      SmartAlertDisplayDialogLaterUseCase displayDialogLaterUseCase,
      SmartAlertSkipDisplayingDialogUseCase skipDisplayingDialogUseCase,
      SmartAlertPauseUseCase pauseUseCase, SmartAlertResumeUseCase resumeUseCase,
      SmartAlertHasAcceptedAllConsentsUseCase hasAcceptedAllConsentsUseCase,
      SmartAlertGetDeniedPermissionsStatusUseCase getDeniedPermissionsStatusUseCase,
      Application application) {
    return new SmartAlertActivityLifecycleHelperViewModel(contextProvider, shouldDisplayDialogUseCase, neverDisplayDialogUseCase, displayDialogLaterUseCase, skipDisplayingDialogUseCase, pauseUseCase, resumeUseCase, hasAcceptedAllConsentsUseCase, getDeniedPermissionsStatusUseCase, application);
  }
}
