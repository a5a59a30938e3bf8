/*
 * Builds TicketsNlpAccessRequirementsViewModel from seven providers: a SavedStateHandle and six
 * use cases. create() stores the providers, and each get() reads every provider once and passes
 * the values to newInstance(). newInstance() then calls the constructor, so each get() returns a
 * new view model. QualifierMetadata records a qualifier that at least one of these dependencies
 * carries, so that dependency's binding must be made under that qualifier.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase;
import fr.galrotec.domain.tickets.usecases.contract.HasContractUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.IsOnGoingNlpSubscriptionUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpCheckEligibilityUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserSubscriptionsUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpVerifyResumeSubscriptionUseCase;

/**
 * Factory for TicketsNlpAccessRequirementsViewModel, injecting SavedStateHandle, IsLoggedUseCase, NlpGetUserSubscriptionsUseCase, IsOnGoingNlpSubscriptionUseCase, NlpCheckEligibilityUseCase, NlpVerifyResumeSubscriptionUseCase, and HasContractUseCase for creating a new ViewModel.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class TicketsNlpAccessRequirementsViewModel_Factory implements Factory<TicketsNlpAccessRequirementsViewModel> {
  /**
   * First constructor argument, read anew on every get().
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The six use case providers below follow the constructor's parameter order. Each is asked for a
   * value on every get(); whether repeated calls share one instance depends on the scope of its
   * binding, not on this factory.
   */
  private final Provider<IsLoggedUseCase> isLoggedUseCaseProvider;

  private final Provider<NlpGetUserSubscriptionsUseCase> userSubscriptionsUseCaseProvider;

  private final Provider<IsOnGoingNlpSubscriptionUseCase> ongoingSubscriptionUseCaseProvider;

  private final Provider<NlpCheckEligibilityUseCase> checkEligibilityUseCaseProvider;

  private final Provider<NlpVerifyResumeSubscriptionUseCase> verifyResumeSubscriptionUseCaseProvider;

  private final Provider<HasContractUseCase> hasContractUseCaseProvider;

  /**
   * Private; callers go through create(), which takes the seven providers in field order.
   */
  private TicketsNlpAccessRequirementsViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<NlpGetUserSubscriptionsUseCase> userSubscriptionsUseCaseProvider,
      Provider<IsOnGoingNlpSubscriptionUseCase> ongoingSubscriptionUseCaseProvider,
      Provider<NlpCheckEligibilityUseCase> checkEligibilityUseCaseProvider,
      Provider<NlpVerifyResumeSubscriptionUseCase> verifyResumeSubscriptionUseCaseProvider,
      Provider<HasContractUseCase> hasContractUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.isLoggedUseCaseProvider = isLoggedUseCaseProvider;
    this.userSubscriptionsUseCaseProvider = userSubscriptionsUseCaseProvider;
    this.ongoingSubscriptionUseCaseProvider = ongoingSubscriptionUseCaseProvider;
    this.checkEligibilityUseCaseProvider = checkEligibilityUseCaseProvider;
    this.verifyResumeSubscriptionUseCaseProvider = verifyResumeSubscriptionUseCaseProvider;
    this.hasContractUseCaseProvider = hasContractUseCaseProvider;
  }

  @Override
  public TicketsNlpAccessRequirementsViewModel get() {
    // Arguments are evaluated left to right, so providers are queried in field order. If, for
    // example, the fourth provider throws, the fifth to seventh are never asked and no view model
    // is built.
    return newInstance(savedStateHandleProvider.get(), isLoggedUseCaseProvider.get(), userSubscriptionsUseCaseProvider.get(), ongoingSubscriptionUseCaseProvider.get(), checkEligibilityUseCaseProvider.get(), verifyResumeSubscriptionUseCaseProvider.get(), hasContractUseCaseProvider.get());
  }

  /**
   * Wraps the seven providers without reading any of them, so no dependency is created until get()
   * is called.
   */
  public static TicketsNlpAccessRequirementsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<NlpGetUserSubscriptionsUseCase> userSubscriptionsUseCaseProvider,
      Provider<IsOnGoingNlpSubscriptionUseCase> ongoingSubscriptionUseCaseProvider,
      Provider<NlpCheckEligibilityUseCase> checkEligibilityUseCaseProvider,
      Provider<NlpVerifyResumeSubscriptionUseCase> verifyResumeSubscriptionUseCaseProvider,
      Provider<HasContractUseCase> hasContractUseCaseProvider) {
    return new TicketsNlpAccessRequirementsViewModel_Factory(savedStateHandleProvider, isLoggedUseCaseProvider, userSubscriptionsUseCaseProvider, ongoingSubscriptionUseCaseProvider, checkEligibilityUseCaseProvider, verifyResumeSubscriptionUseCaseProvider, hasContractUseCaseProvider);
  }

  /**
   * Passes the seven dependencies positionally to the constructor. Every parameter has a distinct
   * type, so a change in the constructor's order fails to compile instead of silently swapping
   * values.
   */
  public static TicketsNlpAccessRequirementsViewModel newInstance(SavedStateHandle savedStateHandle,
      IsLoggedUseCase isLoggedUseCase, NlpGetUserSubscriptionsUseCase userSubscriptionsUseCase,
      IsOnGoingNlpSubscriptionUseCase ongoingSubscriptionUseCase,
      NlpCheckEligibilityUseCase checkEligibilityUseCase,
      NlpVerifyResumeSubscriptionUseCase verifyResumeSubscriptionUseCase,
      HasContractUseCase hasContractUseCase) {
    return new TicketsNlpAccessRequirementsViewModel(savedStateHandle, isLoggedUseCase, userSubscriptionsUseCase, ongoingSubscriptionUseCase, checkEligibilityUseCase, verifyResumeSubscriptionUseCase, hasContractUseCase);
  }
}
