/*
 * Builds TicketsAssociateViewModel instances from four use-case providers. The constructor and
 * create only store the providers, so nothing is resolved then. get() pulls one value from each
 * provider and hands the four values to newInstance, which calls the view model's constructor in a
 * fixed order: associate-card, get-associated, log-in, logout.
 */
package fr.galrotec.feature.tickets.backup.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.idfmconnect.usecases.IdfmLogInUseCase;
import fr.galrotec.domain.idfmconnect.usecases.IdfmLogoutUseCase;
import fr.galrotec.domain.tickets.usecases.backup.AssociateCardAccountUseCase;
import fr.galrotec.domain.tickets.usecases.backup.GetAssociatedUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsAssociateViewModel_Factory implements Factory<TicketsAssociateViewModel> {
  /**
   * Providers are held instead of instances so that each get() resolves its dependencies at that
   * moment, subject to each binding's own scope.
   */
  private final Provider<AssociateCardAccountUseCase> associateCardAccountUseCaseProvider;

  private final Provider<GetAssociatedUseCase> getAssociatedUseCaseProvider;

  private final Provider<IdfmLogInUseCase> idfmLogInUseCaseProvider;

  private final Provider<IdfmLogoutUseCase> idfmLogoutUseCaseProvider;

  public TicketsAssociateViewModel_Factory(
      Provider<AssociateCardAccountUseCase> associateCardAccountUseCaseProvider,
      Provider<GetAssociatedUseCase> getAssociatedUseCaseProvider,
      Provider<IdfmLogInUseCase> idfmLogInUseCaseProvider,
      Provider<IdfmLogoutUseCase> idfmLogoutUseCaseProvider) {
    this.associateCardAccountUseCaseProvider = associateCardAccountUseCaseProvider;
    this.getAssociatedUseCaseProvider = getAssociatedUseCaseProvider;
    this.idfmLogInUseCaseProvider = idfmLogInUseCaseProvider;
    this.idfmLogoutUseCaseProvider = idfmLogoutUseCaseProvider;
  }

  @Override
  public TicketsAssociateViewModel get() {
    // Each get() builds a new view model; the four provider calls run left to right, so if one
    // throws, the later providers are not queried and no view model is returned.
    return newInstance(associateCardAccountUseCaseProvider.get(), getAssociatedUseCaseProvider.get(), idfmLogInUseCaseProvider.get(), idfmLogoutUseCaseProvider.get());
  }

  /**
   * Same as the constructor; this gives callers a static entry that mirrors newInstance.
   */
  public static TicketsAssociateViewModel_Factory create(
      Provider<AssociateCardAccountUseCase> associateCardAccountUseCaseProvider,
      Provider<GetAssociatedUseCase> getAssociatedUseCaseProvider,
      Provider<IdfmLogInUseCase> idfmLogInUseCaseProvider,
      Provider<IdfmLogoutUseCase> idfmLogoutUseCaseProvider) {
    return new TicketsAssociateViewModel_Factory(associateCardAccountUseCaseProvider, getAssociatedUseCaseProvider, idfmLogInUseCaseProvider, idfmLogoutUseCaseProvider);
  }

  /**
   * Lets code that already holds the four use cases build the view model without any providers;
   * the argument order must match the constructor.
   */
  public static TicketsAssociateViewModel newInstance(
      AssociateCardAccountUseCase associateCardAccountUseCase,
      GetAssociatedUseCase getAssociatedUseCase, IdfmLogInUseCase idfmLogInUseCase,
      IdfmLogoutUseCase idfmLogoutUseCase) {
    return new TicketsAssociateViewModel(associateCardAccountUseCase, getAssociatedUseCase, idfmLogInUseCase, idfmLogoutUseCase);
  }
}
