/*
 * Builds NlpVerifyHomeSubscriptionStatusUseCaseImpl for Dagger from seven providers. They cover
 * login state, current source type, the associate lookup, the local tickets repository, the user
 * subscriptions repository, the charges summary use case and a coroutine context provider. create
 * stores them all. get resolves each one and passes them to newInstance in constructor order.
 * newInstance calls the constructor directly. This factory has the widest set of dependencies in
 * its package, so adding or reordering a constructor parameter means updating the fields, both
 * constructors of this class, get, create and newInstance together.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase;
import fr.galrotec.domain.tickets.usecases.associate.GetAssociateTypedUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetChargesSummaryUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository;
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository;

/**
 * The qualifier metadata names IdfmConnectModule.IdfmAppAuth, so Dagger matches at least one of
 * the constructor's dependencies against a binding carrying that qualifier. An unqualified binding
 * of the same type would not satisfy it.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class NlpVerifyHomeSubscriptionStatusUseCaseImpl_Factory implements Factory<NlpVerifyHomeSubscriptionStatusUseCaseImpl> {
  /**
   * The login-state use case is stored as a provider like the rest, so its value is requested at
   * each get call.
   */
  private final Provider<IsLoggedUseCase> isLoggedUseCaseProvider;

  private final Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider;

  private final Provider<GetAssociateTypedUseCase> associateTypedUseCaseProvider;

  /**
   * Both the local tickets repository and the user subscriptions repository are injected, so the
   * use case can read local state alongside subscription data.
   */
  private final Provider<TicketsLocalRepository> localRepositoryProvider;

  private final Provider<NlpUserSubscriptionsRepository> subscriptionsRepositoryProvider;

  private final Provider<NlpGetChargesSummaryUseCase> chargesSummaryUseCaseProvider;

  private final Provider<CoroutineContextProvider> contextProvider;

  private NlpVerifyHomeSubscriptionStatusUseCaseImpl_Factory(
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider,
      Provider<GetAssociateTypedUseCase> associateTypedUseCaseProvider,
      Provider<TicketsLocalRepository> localRepositoryProvider,
      Provider<NlpUserSubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<NlpGetChargesSummaryUseCase> chargesSummaryUseCaseProvider,
      Provider<CoroutineContextProvider> contextProvider) {
    this.isLoggedUseCaseProvider = isLoggedUseCaseProvider;
    this.currentSourceTypeUseCaseProvider = currentSourceTypeUseCaseProvider;
    this.associateTypedUseCaseProvider = associateTypedUseCaseProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.chargesSummaryUseCaseProvider = chargesSummaryUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NlpVerifyHomeSubscriptionStatusUseCaseImpl get() {
    // Seven providers are resolved here, in the exact order of newInstance's parameters. Each call
    // queries every provider, so a get call triggers seven lookups and returns a new use case.
    return newInstance(isLoggedUseCaseProvider.get(), currentSourceTypeUseCaseProvider.get(), associateTypedUseCaseProvider.get(), localRepositoryProvider.get(), subscriptionsRepositoryProvider.get(), chargesSummaryUseCaseProvider.get(), contextProvider.get());
  }

  public static NlpVerifyHomeSubscriptionStatusUseCaseImpl_Factory create(
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider,
      Provider<GetAssociateTypedUseCase> associateTypedUseCaseProvider,
      Provider<TicketsLocalRepository> localRepositoryProvider,
      Provider<NlpUserSubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<NlpGetChargesSummaryUseCase> chargesSummaryUseCaseProvider,
      Provider<CoroutineContextProvider> contextProvider) {
    return new NlpVerifyHomeSubscriptionStatusUseCaseImpl_Factory(isLoggedUseCaseProvider, currentSourceTypeUseCaseProvider, associateTypedUseCaseProvider, localRepositoryProvider, subscriptionsRepositoryProvider, chargesSummaryUseCaseProvider, contextProvider);
  }

  /**
   * Direct construction from seven ready dependencies, skipping all provider lookups.
   */
  public static NlpVerifyHomeSubscriptionStatusUseCaseImpl newInstance(
      IsLoggedUseCase isLoggedUseCase, GetCurrentSourceTypeUseCase currentSourceTypeUseCase,
      GetAssociateTypedUseCase associateTypedUseCase, TicketsLocalRepository localRepository,
      NlpUserSubscriptionsRepository subscriptionsRepository,
      NlpGetChargesSummaryUseCase chargesSummaryUseCase, CoroutineContextProvider contextProvider) {
    return new NlpVerifyHomeSubscriptionStatusUseCaseImpl(isLoggedUseCase, currentSourceTypeUseCase, associateTypedUseCase, localRepository, subscriptionsRepository, chargesSummaryUseCase, contextProvider);
  }
}
