/*
 * Builds TicketsCsCategoriesViewModel instances for Dagger from three providers: a qualified
 * BooleanPreference, an IsAssociatedUseCase and a GetCurrentSourceTypeUseCase. get resolves all
 * three providers on each call and passes the values to newInstance. newInstance calls the view
 * model constructor with the same argument order. create is the static way to obtain the factory,
 * and newInstance can be called directly when the dependencies are already built.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.category;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.backup.IsAssociatedUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.library.core.prefs.BooleanPreference;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.feature.tickets.TicketsModule.IsTicketsSdkInitializationCompleted")
@DaggerGenerated
public final class TicketsCsCategoriesViewModel_Factory implements Factory<TicketsCsCategoriesViewModel> {
  private final Provider<BooleanPreference> preferenceProvider;

  private final Provider<IsAssociatedUseCase> isAssociatedUseCaseProvider;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  public TicketsCsCategoriesViewModel_Factory(
      Provider<BooleanPreference> preferenceProvider,
      Provider<IsAssociatedUseCase> isAssociatedUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider) {
    this.preferenceProvider = preferenceProvider;
    this.isAssociatedUseCaseProvider = isAssociatedUseCaseProvider;
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
  }

  @Override
  public TicketsCsCategoriesViewModel get() {
    // Each call builds a new view model, and nothing in this class caches the result.
    return newInstance(preferenceProvider.get(), isAssociatedUseCaseProvider.get(), getCurrentSourceTypeUseCaseProvider.get());
  }

  public static TicketsCsCategoriesViewModel_Factory create(
      Provider<BooleanPreference> preferenceProvider,
      Provider<IsAssociatedUseCase> isAssociatedUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider) {
    return new TicketsCsCategoriesViewModel_Factory(preferenceProvider, isAssociatedUseCaseProvider, getCurrentSourceTypeUseCaseProvider);
  }

  public static TicketsCsCategoriesViewModel newInstance(BooleanPreference preference,
      IsAssociatedUseCase isAssociatedUseCase, GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase) {
    return new TicketsCsCategoriesViewModel(preference, isAssociatedUseCase, getCurrentSourceTypeUseCase);
  }
}
