/*
 * Builds TicketsAssociateViewModel instances from four use-case providers. create stores the
 * providers, and each get() pulls one fresh value from every provider and passes them to
 * newInstance, which calls the view model constructor. The class-level qualifier metadata names
 * the IdfmAppAuth qualifier, which one or more of the auth use-case bindings carry.
 */
package fr.galrotec.feature.tickets.associate.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase;
import fr.galrotec.domain.authentication.usecases.AppAuthLogoutUseCase;
import fr.galrotec.domain.tickets.usecases.associate.AssociateCardAccountUseCase;
import fr.galrotec.domain.tickets.usecases.associate.GetAssociateTypedUseCase;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class TicketsAssociateViewModel_Factory implements Factory<TicketsAssociateViewModel> {
  // Providers are held unresolved, so each dependency is fetched only when get() runs.
  private final Provider<AssociateCardAccountUseCase> associateCardAccountUseCaseProvider;

  private final Provider<GetAssociateTypedUseCase> getAssociateTypedUseCaseProvider;

  private final Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider;

  private final Provider<AppAuthLogoutUseCase> appAuthLogoutUseCaseProvider;

  // Private, so instances come only from create.
  private TicketsAssociateViewModel_Factory(
      Provider<AssociateCardAccountUseCase> associateCardAccountUseCaseProvider,
      Provider<GetAssociateTypedUseCase> getAssociateTypedUseCaseProvider,
      Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider,
      Provider<AppAuthLogoutUseCase> appAuthLogoutUseCaseProvider) {
    this.associateCardAccountUseCaseProvider = associateCardAccountUseCaseProvider;
    this.getAssociateTypedUseCaseProvider = getAssociateTypedUseCaseProvider;
    this.appAuthLoginUseCaseProvider = appAuthLoginUseCaseProvider;
    this.appAuthLogoutUseCaseProvider = appAuthLogoutUseCaseProvider;
  }

  @Override
  public TicketsAssociateViewModel get() {
    // The four arguments are fetched in constructor order: associate-card account, get-associate
    // typed, login, logout. Each call yields a new view model whenever the providers return new
    // values.
    return newInstance(associateCardAccountUseCaseProvider.get(), getAssociateTypedUseCaseProvider.get(), appAuthLoginUseCaseProvider.get(), appAuthLogoutUseCaseProvider.get());
  }

  // Stores the four providers without calling them, so building the factory starts no use case.
  public static TicketsAssociateViewModel_Factory create(
      Provider<AssociateCardAccountUseCase> associateCardAccountUseCaseProvider,
      Provider<GetAssociateTypedUseCase> getAssociateTypedUseCaseProvider,
      Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider,
      Provider<AppAuthLogoutUseCase> appAuthLogoutUseCaseProvider) {
    return new TicketsAssociateViewModel_Factory(associateCardAccountUseCaseProvider, getAssociateTypedUseCaseProvider, appAuthLoginUseCaseProvider, appAuthLogoutUseCaseProvider);
  }

  // Builds a view model directly from ready instances, without providers. get() relies on it, and
  // other code can call it too.
  public static TicketsAssociateViewModel newInstance(
      AssociateCardAccountUseCase associateCardAccountUseCase,
      GetAssociateTypedUseCase getAssociateTypedUseCase, AppAuthLoginUseCase appAuthLoginUseCase,
      AppAuthLogoutUseCase appAuthLogoutUseCase) {
    // Argument order must match the TicketsAssociateViewModel constructor.
    return new TicketsAssociateViewModel(associateCardAccountUseCase, getAssociateTypedUseCase, appAuthLoginUseCase, appAuthLogoutUseCase);
  }
}
