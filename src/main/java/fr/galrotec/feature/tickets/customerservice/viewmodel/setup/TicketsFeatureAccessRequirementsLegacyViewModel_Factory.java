/*
 * Builds TicketsFeatureAccessRequirementsLegacyViewModel from five providers: a login-state check,
 * app-auth login and logout, card-account association, and a typed associate lookup. Unlike the
 * non-legacy factory, it takes no SavedStateHandle. create() only stores the providers. get()
 * pulls one value from each and passes them to newInstance, which calls the constructor. No scope
 * is recorded, so each get() builds a new ViewModel.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.setup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase;
import fr.galrotec.domain.authentication.usecases.AppAuthLogoutUseCase;
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase;
import fr.galrotec.domain.tickets.usecases.associate.AssociateCardAccountUseCase;
import fr.galrotec.domain.tickets.usecases.associate.GetAssociateTypedUseCase;

/**
 * At least one constructor parameter carries the IdfmAppAuth qualifier, so its dependency must be
 * bound under that qualifier.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class TicketsFeatureAccessRequirementsLegacyViewModel_Factory implements Factory<TicketsFeatureAccessRequirementsLegacyViewModel> {
  /**
   * The fields hold providers rather than values, so resolution waits until get().
   */
  private final Provider<IsLoggedUseCase> isLoggedUseCaseProvider;

  private final Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider;

  private final Provider<AssociateCardAccountUseCase> associateCardAccountUseCaseProvider;

  private final Provider<GetAssociateTypedUseCase> getAssociateTypedUseCaseProvider;

  private final Provider<AppAuthLogoutUseCase> appAuthLogoutUseCaseProvider;

  /**
   * The constructor is private, so create() is the only way in, and it keeps the providers in
   * parameter order.
   */
  private TicketsFeatureAccessRequirementsLegacyViewModel_Factory(
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider,
      Provider<AssociateCardAccountUseCase> associateCardAccountUseCaseProvider,
      Provider<GetAssociateTypedUseCase> getAssociateTypedUseCaseProvider,
      Provider<AppAuthLogoutUseCase> appAuthLogoutUseCaseProvider) {
    this.isLoggedUseCaseProvider = isLoggedUseCaseProvider;
    this.appAuthLoginUseCaseProvider = appAuthLoginUseCaseProvider;
    this.associateCardAccountUseCaseProvider = associateCardAccountUseCaseProvider;
    this.getAssociateTypedUseCaseProvider = getAssociateTypedUseCaseProvider;
    this.appAuthLogoutUseCaseProvider = appAuthLogoutUseCaseProvider;
  }

  /**
   * Each call resolves all five providers in constructor order, then builds the ViewModel. Shared
   * objects are shared only if their provider returns the same instance.
   */
  @Override
  public TicketsFeatureAccessRequirementsLegacyViewModel get() {
    return newInstance(isLoggedUseCaseProvider.get(), appAuthLoginUseCaseProvider.get(), associateCardAccountUseCaseProvider.get(), getAssociateTypedUseCaseProvider.get(), appAuthLogoutUseCaseProvider.get());
  }

  public static TicketsFeatureAccessRequirementsLegacyViewModel_Factory create(
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider,
      Provider<AssociateCardAccountUseCase> associateCardAccountUseCaseProvider,
      Provider<GetAssociateTypedUseCase> getAssociateTypedUseCaseProvider,
      Provider<AppAuthLogoutUseCase> appAuthLogoutUseCaseProvider) {
    return new TicketsFeatureAccessRequirementsLegacyViewModel_Factory(isLoggedUseCaseProvider, appAuthLoginUseCaseProvider, associateCardAccountUseCaseProvider, getAssociateTypedUseCaseProvider, appAuthLogoutUseCaseProvider);
  }

  /**
   * This static path takes already-resolved dependencies. Its argument order must match the
   * ViewModel constructor.
   */
  public static TicketsFeatureAccessRequirementsLegacyViewModel newInstance(
      IsLoggedUseCase isLoggedUseCase, AppAuthLoginUseCase appAuthLoginUseCase,
      AssociateCardAccountUseCase associateCardAccountUseCase,
      GetAssociateTypedUseCase getAssociateTypedUseCase, AppAuthLogoutUseCase appAuthLogoutUseCase) {
    return new TicketsFeatureAccessRequirementsLegacyViewModel(isLoggedUseCase, appAuthLoginUseCase, associateCardAccountUseCase, getAssociateTypedUseCase, appAuthLogoutUseCase);
  }
}
