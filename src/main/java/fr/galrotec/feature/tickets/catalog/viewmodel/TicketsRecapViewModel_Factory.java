/*
 * Builds TicketsRecapViewModel instances for Dagger from ten Provider fields, one per constructor
 * argument. They cover the application, the Idfm user and login use cases, the trackers, the
 * ecommerce factory and the ticket use cases. The constructor or create stores the providers. Each
 * get call asks all ten for a value in constructor order and passes them to newInstance, which
 * calls the view model constructor. Nothing is cached, so every get returns a fresh view model and
 * calls each provider again.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.idfmconnect.usecases.IdfmGetUserUseCase;
import fr.galrotec.domain.idfmconnect.usecases.IdfmInvalidateUserCacheUseCase;
import fr.galrotec.domain.idfmconnect.usecases.IdfmIsLoggedUseCase;
import fr.galrotec.domain.idfmconnect.usecases.IdfmLogInUseCase;
import fr.galrotec.domain.tickets.usecases.CheckAccountCompletionToBuyUseCase;
import fr.galrotec.domain.tickets.usecases.catalog.GetProductUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker;
import fr.galrotec.feature.tickets.common.tracker.TicketsEcommerceFactory;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketsRecapViewModel_Factory implements Factory<TicketsRecapViewModel> {
  // Supplies the Application given as the first constructor argument; this view model takes an
  // Application where the product-detail view model takes a Context.
  private final Provider<Application> applicationProvider;

  // The four Idfm providers are not adjacent in the constructor order. User lookup sits at
  // position 2 and login at 3, while cache invalidation and the logged-in check sit at positions 9
  // and 10. get reads each of them at that position.
  private final Provider<IdfmGetUserUseCase> getUserUseCaseProvider;

  private final Provider<IdfmLogInUseCase> logInUseCaseProvider;

  private final Provider<TicketsCatalogTracker> catalogTrackerProvider;

  private final Provider<TicketsEcommerceFactory> ecommerceFactoryProvider;

  private final Provider<CheckAccountCompletionToBuyUseCase> checkAccountCompletionToBuyUseCaseProvider;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  private final Provider<GetProductUseCase> getProductUseCaseProvider;

  private final Provider<IdfmInvalidateUserCacheUseCase> invalidateUserCacheUseCaseProvider;

  private final Provider<IdfmIsLoggedUseCase> isLoggedUseCaseProvider;

  // Stores each provider without calling it, so building the factory resolves no dependency;
  // values are fetched only when get runs.
  public TicketsRecapViewModel_Factory(Provider<Application> applicationProvider,
      Provider<IdfmGetUserUseCase> getUserUseCaseProvider,
      Provider<IdfmLogInUseCase> logInUseCaseProvider,
      Provider<TicketsCatalogTracker> catalogTrackerProvider,
      Provider<TicketsEcommerceFactory> ecommerceFactoryProvider,
      Provider<CheckAccountCompletionToBuyUseCase> checkAccountCompletionToBuyUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<GetProductUseCase> getProductUseCaseProvider,
      Provider<IdfmInvalidateUserCacheUseCase> invalidateUserCacheUseCaseProvider,
      Provider<IdfmIsLoggedUseCase> isLoggedUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.logInUseCaseProvider = logInUseCaseProvider;
    this.catalogTrackerProvider = catalogTrackerProvider;
    this.ecommerceFactoryProvider = ecommerceFactoryProvider;
    this.checkAccountCompletionToBuyUseCaseProvider = checkAccountCompletionToBuyUseCaseProvider;
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
    this.getProductUseCaseProvider = getProductUseCaseProvider;
    this.invalidateUserCacheUseCaseProvider = invalidateUserCacheUseCaseProvider;
    this.isLoggedUseCaseProvider = isLoggedUseCaseProvider;
  }

  // Calls the providers left to right in constructor order, so one get triggers ten provider
  // lookups. If any of them throws, the exception escapes get and no view model is built.
  @Override
  public TicketsRecapViewModel get() {
    return newInstance(applicationProvider.get(), getUserUseCaseProvider.get(), logInUseCaseProvider.get(), catalogTrackerProvider.get(), ecommerceFactoryProvider.get(), checkAccountCompletionToBuyUseCaseProvider.get(), getCurrentSourceTypeUseCaseProvider.get(), getProductUseCaseProvider.get(), invalidateUserCacheUseCaseProvider.get(), isLoggedUseCaseProvider.get());
  }

  // Static alternative to the constructor: it takes the same ten providers in the same order and
  // returns a new factory on each call.
  public static TicketsRecapViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<IdfmGetUserUseCase> getUserUseCaseProvider,
      Provider<IdfmLogInUseCase> logInUseCaseProvider,
      Provider<TicketsCatalogTracker> catalogTrackerProvider,
      Provider<TicketsEcommerceFactory> ecommerceFactoryProvider,
      Provider<CheckAccountCompletionToBuyUseCase> checkAccountCompletionToBuyUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<GetProductUseCase> getProductUseCaseProvider,
      Provider<IdfmInvalidateUserCacheUseCase> invalidateUserCacheUseCaseProvider,
      Provider<IdfmIsLoggedUseCase> isLoggedUseCaseProvider) {
    return new TicketsRecapViewModel_Factory(applicationProvider, getUserUseCaseProvider, logInUseCaseProvider, catalogTrackerProvider, ecommerceFactoryProvider, checkAccountCompletionToBuyUseCaseProvider, getCurrentSourceTypeUseCaseProvider, getProductUseCaseProvider, invalidateUserCacheUseCaseProvider, isLoggedUseCaseProvider);
  }

  // Builds a view model from already-resolved values and skips the providers. Each argument is
  // forwarded unchanged in the order the TicketsRecapViewModel constructor expects, so swapping
  // two arguments of different types would not compile, but their positions must still follow that
  // constructor.
  public static TicketsRecapViewModel newInstance(Application application,
      IdfmGetUserUseCase getUserUseCase, IdfmLogInUseCase logInUseCase,
      TicketsCatalogTracker catalogTracker, TicketsEcommerceFactory ecommerceFactory,
      CheckAccountCompletionToBuyUseCase checkAccountCompletionToBuyUseCase,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase, GetProductUseCase getProductUseCase,
      IdfmInvalidateUserCacheUseCase invalidateUserCacheUseCase,
      IdfmIsLoggedUseCase isLoggedUseCase) {
    return new TicketsRecapViewModel(application, getUserUseCase, logInUseCase, catalogTracker, ecommerceFactory, checkAccountCompletionToBuyUseCase, getCurrentSourceTypeUseCase, getProductUseCase, invalidateUserCacheUseCase, isLoggedUseCase);
  }
}
