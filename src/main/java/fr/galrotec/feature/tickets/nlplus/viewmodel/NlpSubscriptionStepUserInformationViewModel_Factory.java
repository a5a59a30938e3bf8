/*
 * Builds NlpSubscriptionStepUserInformationViewModel for Dagger from four dependency providers: an
 * application Context and three NLP use cases. create stores the providers. Each get pulls one
 * value from every provider and passes them through newInstance to the constructor. newInstance
 * also lets callers build the view model directly from ready-made dependencies.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserInfoFilledUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserInfoUrlUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpUpdateLocalCurrentUserSubscriptionUseCase;

/**
 * Records that one dependency, the Context, carries the ApplicationContext qualifier, so an
 * application-wide context is injected rather than an activity one.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NlpSubscriptionStepUserInformationViewModel_Factory implements Factory<NlpSubscriptionStepUserInformationViewModel> {
  /**
   * Provider for the application Context, resolved anew on each get call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NlpGetUserInfoUrlUseCase> getUserInfoUrlUseCaseProvider;

  private final Provider<NlpGetUserInfoFilledUseCase> getUserInfoFilledUseCaseProvider;

  /**
   * The four providers are read in this field order inside get, matching the constructor's
   * parameter order.
   */
  private final Provider<NlpUpdateLocalCurrentUserSubscriptionUseCase> updateLocalSubscriptionUseCaseProvider;

  /**
   * Private; instances come only through create, which keeps construction in one place.
   */
  private NlpSubscriptionStepUserInformationViewModel_Factory(Provider<Context> contextProvider,
      Provider<NlpGetUserInfoUrlUseCase> getUserInfoUrlUseCaseProvider,
      Provider<NlpGetUserInfoFilledUseCase> getUserInfoFilledUseCaseProvider,
      Provider<NlpUpdateLocalCurrentUserSubscriptionUseCase> updateLocalSubscriptionUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getUserInfoUrlUseCaseProvider = getUserInfoUrlUseCaseProvider;
    this.getUserInfoFilledUseCaseProvider = getUserInfoFilledUseCaseProvider;
    this.updateLocalSubscriptionUseCaseProvider = updateLocalSubscriptionUseCaseProvider;
  }

  /**
   * Calls every provider once per invocation, so each call builds a new view model. Whether the
   * use cases are shared depends on how their own bindings are scoped.
   */
  @Override
  public NlpSubscriptionStepUserInformationViewModel get() {
    return newInstance(contextProvider.get(), getUserInfoUrlUseCaseProvider.get(), getUserInfoFilledUseCaseProvider.get(), updateLocalSubscriptionUseCaseProvider.get());
  }

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs.
   */
  public static NlpSubscriptionStepUserInformationViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<NlpGetUserInfoUrlUseCase> getUserInfoUrlUseCaseProvider,
      Provider<NlpGetUserInfoFilledUseCase> getUserInfoFilledUseCaseProvider,
      Provider<NlpUpdateLocalCurrentUserSubscriptionUseCase> updateLocalSubscriptionUseCaseProvider) {
    return new NlpSubscriptionStepUserInformationViewModel_Factory(contextProvider, getUserInfoUrlUseCaseProvider, getUserInfoFilledUseCaseProvider, updateLocalSubscriptionUseCaseProvider);
  }

  /**
   * Argument order must mirror the view model constructor: context, URL use case, filled-state use
   * case, then the local-subscription update use case.
   */
  public static NlpSubscriptionStepUserInformationViewModel newInstance(Context context,
      NlpGetUserInfoUrlUseCase getUserInfoUrlUseCase,
      NlpGetUserInfoFilledUseCase getUserInfoFilledUseCase,
      NlpUpdateLocalCurrentUserSubscriptionUseCase updateLocalSubscriptionUseCase) {
    return new NlpSubscriptionStepUserInformationViewModel(context, getUserInfoUrlUseCase, getUserInfoFilledUseCase, updateLocalSubscriptionUseCase);
  }
}
