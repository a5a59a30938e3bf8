/*
 * Builds TicketsAskPaymentViewModel instances for Dagger from seven providers held as fields.
 * create wraps the providers in a factory, get pulls one value from each provider and hands them
 * to newInstance, and newInstance calls the view model constructor directly. All three places use
 * the constructor's parameter order. Adding or reordering a dependency therefore means changing
 * the fields, the private constructor, create, get and newInstance together.
 */
package fr.galrotec.feature.tickets.payment.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase;
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase;
import fr.galrotec.domain.tickets.usecases.associate.AssociateCardAccountUseCase;
import fr.galrotec.domain.tickets.usecases.associate.NeedAssociateUseCase;
import fr.galrotec.domain.tickets.usecases.payment.TicketsAskPaymentUseCase;
import fr.galrotec.feature.tickets.payment.SamsungPaymentHelper;
import fr.galrotec.feature.tickets.payment.TicketsPaymentHelper;

/**
 * The empty scope metadata fits get building a new view model on every call. The qualifier
 * metadata names IdfmAppAuth as a qualifier carried by one of the constructor's dependencies.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class TicketsAskPaymentViewModel_Factory implements Factory<TicketsAskPaymentViewModel> {
  /**
   * Providers are stored instead of resolved values, so nothing is requested until get runs; each
   * field is read only in get.
   */
  private final Provider<TicketsAskPaymentUseCase> askPaymentUseCaseProvider;

  private final Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider;

  private final Provider<TicketsPaymentHelper> ticketsPaymentHelperProvider;

  private final Provider<SamsungPaymentHelper> samsungPaymentHelperProvider;

  private final Provider<NeedAssociateUseCase> needAssociateUseCaseProvider;

  private final Provider<AssociateCardAccountUseCase> associateCardAccountUseCaseProvider;

  private final Provider<IsLoggedUseCase> isLoggedUseCaseProvider;

  /**
   * Private, so instances come only from create.
   */
  private TicketsAskPaymentViewModel_Factory(
      Provider<TicketsAskPaymentUseCase> askPaymentUseCaseProvider,
      Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider,
      Provider<TicketsPaymentHelper> ticketsPaymentHelperProvider,
      Provider<SamsungPaymentHelper> samsungPaymentHelperProvider,
      Provider<NeedAssociateUseCase> needAssociateUseCaseProvider,
      Provider<AssociateCardAccountUseCase> associateCardAccountUseCaseProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider) {
    this.askPaymentUseCaseProvider = askPaymentUseCaseProvider;
    this.appAuthLoginUseCaseProvider = appAuthLoginUseCaseProvider;
    this.ticketsPaymentHelperProvider = ticketsPaymentHelperProvider;
    this.samsungPaymentHelperProvider = samsungPaymentHelperProvider;
    this.needAssociateUseCaseProvider = needAssociateUseCaseProvider;
    this.associateCardAccountUseCaseProvider = associateCardAccountUseCaseProvider;
    this.isLoggedUseCaseProvider = isLoggedUseCaseProvider;
  }

  @Override
  public TicketsAskPaymentViewModel get() {
    // Each call asks every provider once, left to right, and returns a new view model. If any
    // provider throws, the call ends before the constructor runs.
    return newInstance(askPaymentUseCaseProvider.get(), appAuthLoginUseCaseProvider.get(), ticketsPaymentHelperProvider.get(), samsungPaymentHelperProvider.get(), needAssociateUseCaseProvider.get(), associateCardAccountUseCaseProvider.get(), isLoggedUseCaseProvider.get());
  }

  /**
   * Makes a new factory on each call and caches nothing, so a caller that wants reuse must keep
   * the returned factory.
   */
  public static TicketsAskPaymentViewModel_Factory create(
      Provider<TicketsAskPaymentUseCase> askPaymentUseCaseProvider,
      Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider,
      Provider<TicketsPaymentHelper> ticketsPaymentHelperProvider,
      Provider<SamsungPaymentHelper> samsungPaymentHelperProvider,
      Provider<NeedAssociateUseCase> needAssociateUseCaseProvider,
      Provider<AssociateCardAccountUseCase> associateCardAccountUseCaseProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider) {
    return new TicketsAskPaymentViewModel_Factory(askPaymentUseCaseProvider, appAuthLoginUseCaseProvider, ticketsPaymentHelperProvider, samsungPaymentHelperProvider, needAssociateUseCaseProvider, associateCardAccountUseCaseProvider, isLoggedUseCaseProvider);
  }

  /**
   * Passes the arguments straight to the constructor with no checks of its own, so a null reaches
   * the view model unchanged; no factory instance is needed.
   */
  public static TicketsAskPaymentViewModel newInstance(TicketsAskPaymentUseCase askPaymentUseCase,
      AppAuthLoginUseCase appAuthLoginUseCase, TicketsPaymentHelper ticketsPaymentHelper,
      SamsungPaymentHelper samsungPaymentHelper, NeedAssociateUseCase needAssociateUseCase,
      AssociateCardAccountUseCase associateCardAccountUseCase, IsLoggedUseCase isLoggedUseCase) {
    return new TicketsAskPaymentViewModel(askPaymentUseCase, appAuthLoginUseCase, ticketsPaymentHelper, samsungPaymentHelper, needAssociateUseCase, associateCardAccountUseCase, isLoggedUseCase);
  }
}
