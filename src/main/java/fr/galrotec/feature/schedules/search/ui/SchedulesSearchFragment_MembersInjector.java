/*
 * Populates four injected fields of SchedulesSearchFragment: a tracker, a factory for
 * AutocompletionViewModel, and two autocompletion use cases. The constructor stores one provider
 * per dependency. injectMembers pulls a value from each provider and passes it to a matching
 * static setter, and each setter assigns the fragment field directly. The static setters can also
 * be called on their own to set one field without touching the others.
 */
package fr.galrotec.feature.schedules.search.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.domain.autocomplete.AutocompletionCurrent;
import fr.galrotec.domain.autocomplete.analytics.AutocompletionTracker;
import fr.galrotec.domain.autocomplete.usecases.AutocompletionHistoryUseCase;
import fr.galrotec.domain.autocomplete.usecases.AutocompletionUseCase;
import fr.galrotec.feature.autocomplete.viewmodel.AutocompletionViewModel;

import javax.inject.Provider;

/**
 * Records the AutocompletionCurrent qualifier, which decides which bindings of the two use case
 * types reach this fragment.
 */
@QualifierMetadata({
    "fr.galrotec.domain.autocomplete.AutocompletionCurrent"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SchedulesSearchFragment_MembersInjector implements MembersInjector<SchedulesSearchFragment> {
  private final Provider<AutocompletionTracker> autocompletionTrackerProvider;

  // Supplies the AutocompletionViewModel.Factory stored in the fragment's
  // autocompletionViewModelAssistedFactory field; no view model is created in this class.
  private final Provider<AutocompletionViewModel.Factory> autocompletionViewModelFactoryProvider;

  // Must come from a binding qualified with AutocompletionCurrent, matching the annotation on
  // injectAutocompletionUseCase; Dagger does not accept an unqualified binding of the same type in
  // its place.
  private final Provider<AutocompletionUseCase> autocompletionUseCaseProvider;

  private final Provider<AutocompletionHistoryUseCase> autocompletionHistoryUseCaseProvider;

  public SchedulesSearchFragment_MembersInjector(
      Provider<AutocompletionTracker> autocompletionTrackerProvider,
      Provider<AutocompletionViewModel.Factory> autocompletionViewModelFactoryProvider,
      Provider<AutocompletionUseCase> autocompletionUseCaseProvider,
      Provider<AutocompletionHistoryUseCase> autocompletionHistoryUseCaseProvider) {
    this.autocompletionTrackerProvider = autocompletionTrackerProvider;
    this.autocompletionViewModelFactoryProvider = autocompletionViewModelFactoryProvider;
    this.autocompletionUseCaseProvider = autocompletionUseCaseProvider;
    this.autocompletionHistoryUseCaseProvider = autocompletionHistoryUseCaseProvider;
  }

  public static MembersInjector<SchedulesSearchFragment> create(
      Provider<AutocompletionTracker> autocompletionTrackerProvider,
      Provider<AutocompletionViewModel.Factory> autocompletionViewModelFactoryProvider,
      Provider<AutocompletionUseCase> autocompletionUseCaseProvider,
      Provider<AutocompletionHistoryUseCase> autocompletionHistoryUseCaseProvider) {
    return new SchedulesSearchFragment_MembersInjector(autocompletionTrackerProvider, autocompletionViewModelFactoryProvider, autocompletionUseCaseProvider, autocompletionHistoryUseCaseProvider);
  }

  @Override
  public void injectMembers(SchedulesSearchFragment instance) {
    // Fields are set in a fixed order, tracker first and history use case last. Each get() runs
    // just before its setter, so if a provider throws, the earlier fields stay set and the later
    // ones are left untouched.
    injectAutocompletionTracker(instance, autocompletionTrackerProvider.get());
    injectAutocompletionViewModelAssistedFactory(instance, autocompletionViewModelFactoryProvider.get());
    injectAutocompletionUseCase(instance, autocompletionUseCaseProvider.get());
    injectAutocompletionHistoryUseCase(instance, autocompletionHistoryUseCaseProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.schedules.search.ui.SchedulesSearchFragment.autocompletionTracker")
  public static void injectAutocompletionTracker(SchedulesSearchFragment instance,
      AutocompletionTracker autocompletionTracker) {
    instance.autocompletionTracker = autocompletionTracker;
  }

  @InjectedFieldSignature("fr.galrotec.feature.schedules.search.ui.SchedulesSearchFragment.autocompletionViewModelAssistedFactory")
  public static void injectAutocompletionViewModelAssistedFactory(SchedulesSearchFragment instance,
      AutocompletionViewModel.Factory autocompletionViewModelAssistedFactory) {
    instance.autocompletionViewModelAssistedFactory = autocompletionViewModelAssistedFactory;
  }

  // The qualifier on this setter mirrors the one on the fragment field, so a caller passing a
  // value by hand should supply the instance bound under AutocompletionCurrent.
  @InjectedFieldSignature("fr.galrotec.feature.schedules.search.ui.SchedulesSearchFragment.autocompletionUseCase")
  @AutocompletionCurrent
  public static void injectAutocompletionUseCase(SchedulesSearchFragment instance,
      AutocompletionUseCase autocompletionUseCase) {
    instance.autocompletionUseCase = autocompletionUseCase;
  }

  // Carries the same qualifier as the use case setter above; both autocompletion use case fields
  // come from AutocompletionCurrent bindings.
  @InjectedFieldSignature("fr.galrotec.feature.schedules.search.ui.SchedulesSearchFragment.autocompletionHistoryUseCase")
  @AutocompletionCurrent
  public static void injectAutocompletionHistoryUseCase(SchedulesSearchFragment instance,
      AutocompletionHistoryUseCase autocompletionHistoryUseCase) {
    instance.autocompletionHistoryUseCase = autocompletionHistoryUseCase;
  }
}
