/*
 * Builds TicketsNotAssociatedViewModel instances for Dagger from two use-case providers. The
 * providers are stored at construction, and each get() call resolves both of them and passes the
 * values through newInstance to the view model constructor. Generated component code can call
 * create() to wrap the providers, or call newInstance when it already holds resolved use cases.
 */
package fr.galrotec.feature.tickets.backup.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.backup.AssociateCardAccountUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsNotAssociatedViewModel_Factory implements Factory<TicketsNotAssociatedViewModel> {
  /**
   * These are held as providers, so no use case is resolved until get() is called.
   */
  private final Provider<AssociateCardAccountUseCase> associateCardAccountUseCaseProvider;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  public TicketsNotAssociatedViewModel_Factory(
      Provider<AssociateCardAccountUseCase> associateCardAccountUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider) {
    this.associateCardAccountUseCaseProvider = associateCardAccountUseCaseProvider;
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
  }

  @Override
  public TicketsNotAssociatedViewModel get() {
    // The association use case is resolved before the source-type use case, matching the
    // constructor's parameter order. Nothing is cached, so each call returns a new view model.
    return newInstance(associateCardAccountUseCaseProvider.get(), getCurrentSourceTypeUseCaseProvider.get());
  }

  public static TicketsNotAssociatedViewModel_Factory create(
      Provider<AssociateCardAccountUseCase> associateCardAccountUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider) {
    return new TicketsNotAssociatedViewModel_Factory(associateCardAccountUseCaseProvider, getCurrentSourceTypeUseCaseProvider);
  }

  public static TicketsNotAssociatedViewModel newInstance(
      AssociateCardAccountUseCase associateCardAccountUseCase,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase) {
    return new TicketsNotAssociatedViewModel(associateCardAccountUseCase, getCurrentSourceTypeUseCase);
  }
}
