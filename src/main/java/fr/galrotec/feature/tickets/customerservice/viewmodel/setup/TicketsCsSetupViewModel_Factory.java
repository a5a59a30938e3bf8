/*
 * Builds TicketsCsSetupViewModel from a single provider of the installation-category use case.
 * create() keeps the provider, and get() asks it for a value on each call. That value goes to
 * newInstance, which runs the constructor. Nothing is cached here, so each get() gives a new
 * ViewModel.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.setup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.customerservice.GetCsDematInstallationCategoryUseCase;

/**
 * Both metadata annotations are empty: no scope applies to this binding and no qualifier applies
 * to its parameter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsCsSetupViewModel_Factory implements Factory<TicketsCsSetupViewModel> {
  private final Provider<GetCsDematInstallationCategoryUseCase> getCsDematInstallationCategoryUseCaseProvider;

  private TicketsCsSetupViewModel_Factory(
      Provider<GetCsDematInstallationCategoryUseCase> getCsDematInstallationCategoryUseCaseProvider) {
    this.getCsDematInstallationCategoryUseCaseProvider = getCsDematInstallationCategoryUseCaseProvider;
  }

  @Override
  public TicketsCsSetupViewModel get() {
    // The use case is fetched again on every call, so the ViewModel shares it only if its provider
    // returns a shared object.
    return newInstance(getCsDematInstallationCategoryUseCaseProvider.get());
  }

  public static TicketsCsSetupViewModel_Factory create(
      Provider<GetCsDematInstallationCategoryUseCase> getCsDematInstallationCategoryUseCaseProvider) {
    return new TicketsCsSetupViewModel_Factory(getCsDematInstallationCategoryUseCaseProvider);
  }

  public static TicketsCsSetupViewModel newInstance(
      GetCsDematInstallationCategoryUseCase getCsDematInstallationCategoryUseCase) {
    return new TicketsCsSetupViewModel(getCsDematInstallationCategoryUseCase);
  }
}
