/*
 * Builds FeatureAccessRequirementsViewModel for the dependency graph from six providers: a
 * SavedStateHandle, a login-state check, app-auth login and logout, card-account association, and
 * a typed associate lookup. create() only stores the providers and does not call them. get() then
 * takes one value from each provider and hands them to newInstance, which calls the ViewModel
 * constructor. No scope is recorded, so the factory keeps nothing between calls and each get()
 * builds a new ViewModel.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.setup;

import androidx.lifecycle.SavedStateHandle;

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
 * The constructor uses the IdfmAppAuth qualifier on at least one parameter, so the dependency
 * passed there must be bound under that qualifier.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class FeatureAccessRequirementsViewModel_Factory implements Factory<FeatureAccessRequirementsViewModel> {
  /**
   * The fields hold providers rather than values, so no dependency is resolved until get() runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<IsLoggedUseCase> isLoggedUseCaseProvider;

  private final Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider;

  private final Provider<AssociateCardAccountUseCase> associateCardAccountUseCaseProvider;

  private final Provider<GetAssociateTypedUseCase> getAssociateTypedUseCaseProvider;

  private final Provider<AppAuthLogoutUseCase> appAuthLogoutUseCaseProvider;

  /**
   * The constructor is private, so instances come only from create(), which passes the providers
   * through in the same order.
   */
  private FeatureAccessRequirementsViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider,
      Provider<AssociateCardAccountUseCase> associateCardAccountUseCaseProvider,
      Provider<GetAssociateTypedUseCase> getAssociateTypedUseCaseProvider,
      Provider<AppAuthLogoutUseCase> appAuthLogoutUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.isLoggedUseCaseProvider = isLoggedUseCaseProvider;
    this.appAuthLoginUseCaseProvider = appAuthLoginUseCaseProvider;
    this.associateCardAccountUseCaseProvider = associateCardAccountUseCaseProvider;
    this.getAssociateTypedUseCaseProvider = getAssociateTypedUseCaseProvider;
    this.appAuthLogoutUseCaseProvider = appAuthLogoutUseCaseProvider;
  }

  /**
   * Each call resolves all six providers in constructor order. A provider that returns a shared
   * object passes that same object, and one that builds a new object passes a new one.
   */
  @Override
  public FeatureAccessRequirementsViewModel get() {
    return newInstance(savedStateHandleProvider.get(), isLoggedUseCaseProvider.get(), appAuthLoginUseCaseProvider.get(), associateCardAccountUseCaseProvider.get(), getAssociateTypedUseCaseProvider.get(), appAuthLogoutUseCaseProvider.get());
  }

  public static FeatureAccessRequirementsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider,
      Provider<AssociateCardAccountUseCase> associateCardAccountUseCaseProvider,
      Provider<GetAssociateTypedUseCase> getAssociateTypedUseCaseProvider,
      Provider<AppAuthLogoutUseCase> appAuthLogoutUseCaseProvider) {
    return new FeatureAccessRequirementsViewModel_Factory(savedStateHandleProvider, isLoggedUseCaseProvider, appAuthLoginUseCaseProvider, associateCardAccountUseCaseProvider, getAssociateTypedUseCaseProvider, appAuthLogoutUseCaseProvider);
  }

  /**
   * This static path skips the providers and serves a caller that already holds all six
   * dependencies. Its argument order must match the ViewModel constructor.
   */
  public static FeatureAccessRequirementsViewModel newInstance(SavedStateHandle savedStateHandle,
      IsLoggedUseCase isLoggedUseCase, AppAuthLoginUseCase appAuthLoginUseCase,
      AssociateCardAccountUseCase associateCardAccountUseCase,
      GetAssociateTypedUseCase getAssociateTypedUseCase, AppAuthLogoutUseCase appAuthLogoutUseCase) {
    return new FeatureAccessRequirementsViewModel(savedStateHandle, isLoggedUseCase, appAuthLoginUseCase, associateCardAccountUseCase, getAssociateTypedUseCase, appAuthLogoutUseCase);
  }
}
