/*
 * Builds TicketsBasketViewModel for Dagger from fifteen providers, one per constructor argument.
 * create stores the providers. get reads each provider once, in constructor order, and passes the
 * values to newInstance, so every get yields a new view model. The qualifier metadata lists the
 * application-context qualifier and two authentication qualifiers, IdfmAppAuth and BonjourAppAuth.
 * Those two qualifiers tell apart the two providers of the same AppAuthGetUserUseCase type, which
 * this class otherwise separates only by position.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase;
import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase;
import fr.galrotec.domain.authentication.usecases.IdfmInvalidateUserCacheUseCase;
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase;
import fr.galrotec.domain.tickets.usecases.CheckAccountCompletionToBuyUseCase;
import fr.galrotec.domain.tickets.usecases.catalog.GetUserProductSelectionUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker;
import fr.galrotec.feature.tickets.common.TicketsIntents;
import fr.galrotec.feature.tickets.common.tracker.TicketsEcommerceFactory;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;
import fr.galrotec.feature.tickets.payment.TicketsPaymentHelper;

/**
 * These qualifiers are recorded for the dependencies as a group and are not tied to single
 * parameters here, so parameter order is the only link between a qualifier and its value.
 */
@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth",
    "fr.galrotec.domain.authentication.annotations.BonjourAppAuth"
})
@DaggerGenerated
public final class TicketsBasketViewModel_Factory implements Factory<TicketsBasketViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  // The metadata lists ApplicationContext among the qualifiers, and Context is the only dependency
  // of a matching type.
  private final Provider<Context> contextProvider;

  // First of two providers with the same type. It must stay in the third position in the
  // constructor, create, get and newInstance, since only its position keeps it apart from
  // appAuthGetUserUseCaseProvider2.
  private final Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider;

  // Second provider of AppAuthGetUserUseCase. Swapping it with the first still compiles, but it
  // hands the view model the two use cases in the wrong roles.
  private final Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider2;

  private final Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider;

  private final Provider<TicketsCatalogTracker> catalogTrackerProvider;

  private final Provider<TicketsPaymentHelper> paymentHelperProvider;

  private final Provider<TicketsEcommerceFactory> ecommerceFactoryProvider;

  private final Provider<CheckAccountCompletionToBuyUseCase> checkAccountCompletionToBuyUseCaseProvider;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  private final Provider<IdfmInvalidateUserCacheUseCase> idfmInvalidateUserCacheUseCaseProvider;

  private final Provider<IsLoggedUseCase> isLoggedUseCaseProvider;

  private final Provider<GetUserProductSelectionUseCase> getUserProductSelectionUseCaseProvider;

  private final Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider;

  private final Provider<TicketsIntents> ticketsIntentsProvider;

  // Private, so instances come only from create; every argument is stored as given, with no null
  // checks.
  private TicketsBasketViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider,
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider2,
      Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider,
      Provider<TicketsCatalogTracker> catalogTrackerProvider,
      Provider<TicketsPaymentHelper> paymentHelperProvider,
      Provider<TicketsEcommerceFactory> ecommerceFactoryProvider,
      Provider<CheckAccountCompletionToBuyUseCase> checkAccountCompletionToBuyUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<IdfmInvalidateUserCacheUseCase> idfmInvalidateUserCacheUseCaseProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<GetUserProductSelectionUseCase> getUserProductSelectionUseCaseProvider,
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider,
      Provider<TicketsIntents> ticketsIntentsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.appAuthGetUserUseCaseProvider = appAuthGetUserUseCaseProvider;
    this.appAuthGetUserUseCaseProvider2 = appAuthGetUserUseCaseProvider2;
    this.appAuthLoginUseCaseProvider = appAuthLoginUseCaseProvider;
    this.catalogTrackerProvider = catalogTrackerProvider;
    this.paymentHelperProvider = paymentHelperProvider;
    this.ecommerceFactoryProvider = ecommerceFactoryProvider;
    this.checkAccountCompletionToBuyUseCaseProvider = checkAccountCompletionToBuyUseCaseProvider;
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
    this.idfmInvalidateUserCacheUseCaseProvider = idfmInvalidateUserCacheUseCaseProvider;
    this.isLoggedUseCaseProvider = isLoggedUseCaseProvider;
    this.getUserProductSelectionUseCaseProvider = getUserProductSelectionUseCaseProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
    this.ticketsIntentsProvider = ticketsIntentsProvider;
  }

  @Override
  public TicketsBasketViewModel get() {
    // Fifteen get calls, one per provider, in the same order as the parameters of newInstance. A
    // provider that throws aborts creation before the constructor runs.
    return newInstance(savedStateHandleProvider.get(), contextProvider.get(), appAuthGetUserUseCaseProvider.get(), appAuthGetUserUseCaseProvider2.get(), appAuthLoginUseCaseProvider.get(), catalogTrackerProvider.get(), paymentHelperProvider.get(), ecommerceFactoryProvider.get(), checkAccountCompletionToBuyUseCaseProvider.get(), getCurrentSourceTypeUseCaseProvider.get(), idfmInvalidateUserCacheUseCaseProvider.get(), isLoggedUseCaseProvider.get(), getUserProductSelectionUseCaseProvider.get(), remoteConfigHelperProvider.get(), ticketsIntentsProvider.get());
  }

  // Returns a new factory on each call, wrapping the given providers without reading them yet.
  public static TicketsBasketViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider,
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider2,
      Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider,
      Provider<TicketsCatalogTracker> catalogTrackerProvider,
      Provider<TicketsPaymentHelper> paymentHelperProvider,
      Provider<TicketsEcommerceFactory> ecommerceFactoryProvider,
      Provider<CheckAccountCompletionToBuyUseCase> checkAccountCompletionToBuyUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<IdfmInvalidateUserCacheUseCase> idfmInvalidateUserCacheUseCaseProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<GetUserProductSelectionUseCase> getUserProductSelectionUseCaseProvider,
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider,
      Provider<TicketsIntents> ticketsIntentsProvider) {
    return new TicketsBasketViewModel_Factory(savedStateHandleProvider, contextProvider, appAuthGetUserUseCaseProvider, appAuthGetUserUseCaseProvider2, appAuthLoginUseCaseProvider, catalogTrackerProvider, paymentHelperProvider, ecommerceFactoryProvider, checkAccountCompletionToBuyUseCaseProvider, getCurrentSourceTypeUseCaseProvider, idfmInvalidateUserCacheUseCaseProvider, isLoggedUseCaseProvider, getUserProductSelectionUseCaseProvider, remoteConfigHelperProvider, ticketsIntentsProvider);
  }

  // Constructs the view model from ready values, bypassing providers. The two
  // AppAuthGetUserUseCase parameters are told apart only by position, so callers must keep them in
  // order.
  public static TicketsBasketViewModel newInstance(SavedStateHandle savedStateHandle,
                                                   Context context, AppAuthGetUserUseCase appAuthGetUserUseCase, AppAuthGetUserUseCase appAuthGetUserUseCase2, AppAuthLoginUseCase appAuthLoginUseCase, TicketsCatalogTracker catalogTracker, TicketsPaymentHelper paymentHelper, TicketsEcommerceFactory ecommerceFactory, CheckAccountCompletionToBuyUseCase checkAccountCompletionToBuyUseCase, GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase, IdfmInvalidateUserCacheUseCase idfmInvalidateUserCacheUseCase, IsLoggedUseCase isLoggedUseCase, GetUserProductSelectionUseCase getUserProductSelectionUseCase, TicketsRemoteConfigHelper remoteConfigHelper, TicketsIntents ticketsIntents) {
    // Argument order mirrors the parameter list one to one; for example, appAuthGetUserUseCase2 is
    // the fourth argument, right after appAuthGetUserUseCase.
    return new TicketsBasketViewModel(savedStateHandle, context, appAuthGetUserUseCase, appAuthGetUserUseCase2, appAuthLoginUseCase, catalogTracker, paymentHelper, ecommerceFactory, checkAccountCompletionToBuyUseCase, getCurrentSourceTypeUseCase, idfmInvalidateUserCacheUseCase, isLoggedUseCase, getUserProductSelectionUseCase, remoteConfigHelper, ticketsIntents);
  }
}
