/*
 * Dagger factory for TicketsSetupInitServiceProcessViewModel. create stores nine providers. Each
 * get call asks every provider for a value and passes the values to newInstance, which invokes the
 * view model constructor. newInstance can also be called directly with ready-made dependencies,
 * bypassing the providers. The qualifier metadata lists the two qualifier annotations carried by
 * some of these dependencies, so the matching bindings are chosen rather than unqualified
 * preferences of the same type.
 */
package fr.galrotec.feature.tickets.setup.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.contract.ReadContractUseCase;
import fr.galrotec.domain.tickets.usecases.eligibility.GetAgentInformationUseCase;
import fr.galrotec.domain.tickets.usecases.eligibility.GetDematInstallDirectionUseCase;
import fr.galrotec.domain.tickets.usecases.eligibility.InitSdkUseCase;
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsInstallServiceTracker;
import fr.galrotec.feature.tickets.purchase.tracker.TicketsPurchaseTracker;
import fr.galrotec.library.core.prefs.BooleanPreference;
import fr.galrotec.library.core.prefs.StringPreference;
import fr.galrotec.library.tickets.data.eligibility.repository.EligibleSupportsRepository;

@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.library.tickets.data.pref.DematSupportInstalled",
    "fr.galrotec.feature.tickets.TicketsModule.IsTicketsSdkInitializationCompleted"
})
@DaggerGenerated
public final class TicketsSetupInitServiceProcessViewModel_Factory implements Factory<TicketsSetupInitServiceProcessViewModel> {
  // Each provider field is assigned once in the constructor and read on every get call; nothing
  // here checks for null, so a null provider only fails when get runs.
  private final Provider<GetDematInstallDirectionUseCase> getDematInstallDirectionUseCaseProvider;

  private final Provider<GetAgentInformationUseCase> getAgentInformationUseCaseProvider;

  private final Provider<InitSdkUseCase> initSdkUseCaseProvider;

  private final Provider<ReadContractUseCase> readContractUseCaseProvider;

  private final Provider<EligibleSupportsRepository> eligibleSupportsRepositoryProvider;

  private final Provider<TicketsPurchaseTracker> ticketsPurchaseTrackerProvider;

  private final Provider<TicketsInstallServiceTracker> ticketsInstallServiceTrackerProvider;

  // Supplies the value that reaches the view model as its installCode argument.
  private final Provider<StringPreference> stringPreferenceProvider;

  // Supplies the value passed as isTicketsSdkInitializationCompleted.
  private final Provider<BooleanPreference> booleanPreferenceProvider;

  // Private, so instances come only from create; the parameter order must stay aligned with the
  // field assignments and with the arguments used in get.
  private TicketsSetupInitServiceProcessViewModel_Factory(
      Provider<GetDematInstallDirectionUseCase> getDematInstallDirectionUseCaseProvider,
      Provider<GetAgentInformationUseCase> getAgentInformationUseCaseProvider,
      Provider<InitSdkUseCase> initSdkUseCaseProvider,
      Provider<ReadContractUseCase> readContractUseCaseProvider,
      Provider<EligibleSupportsRepository> eligibleSupportsRepositoryProvider,
      Provider<TicketsPurchaseTracker> ticketsPurchaseTrackerProvider,
      Provider<TicketsInstallServiceTracker> ticketsInstallServiceTrackerProvider,
      Provider<StringPreference> stringPreferenceProvider,
      Provider<BooleanPreference> booleanPreferenceProvider) {
    this.getDematInstallDirectionUseCaseProvider = getDematInstallDirectionUseCaseProvider;
    this.getAgentInformationUseCaseProvider = getAgentInformationUseCaseProvider;
    this.initSdkUseCaseProvider = initSdkUseCaseProvider;
    this.readContractUseCaseProvider = readContractUseCaseProvider;
    this.eligibleSupportsRepositoryProvider = eligibleSupportsRepositoryProvider;
    this.ticketsPurchaseTrackerProvider = ticketsPurchaseTrackerProvider;
    this.ticketsInstallServiceTrackerProvider = ticketsInstallServiceTrackerProvider;
    this.stringPreferenceProvider = stringPreferenceProvider;
    this.booleanPreferenceProvider = booleanPreferenceProvider;
  }

  @Override
  public TicketsSetupInitServiceProcessViewModel get() {
    // The providers are read at every invocation, left to right in newInstance parameter order, so
    // each view model receives values obtained at that moment. An exception from any provider
    // aborts creation before the constructor runs.
    return newInstance(getDematInstallDirectionUseCaseProvider.get(), getAgentInformationUseCaseProvider.get(), initSdkUseCaseProvider.get(), readContractUseCaseProvider.get(), eligibleSupportsRepositoryProvider.get(), ticketsPurchaseTrackerProvider.get(), ticketsInstallServiceTrackerProvider.get(), stringPreferenceProvider.get(), booleanPreferenceProvider.get());
  }

  // Static entry point for the component to build this factory; it validates nothing and forwards
  // the nine providers unchanged.
  public static TicketsSetupInitServiceProcessViewModel_Factory create(
      Provider<GetDematInstallDirectionUseCase> getDematInstallDirectionUseCaseProvider,
      Provider<GetAgentInformationUseCase> getAgentInformationUseCaseProvider,
      Provider<InitSdkUseCase> initSdkUseCaseProvider,
      Provider<ReadContractUseCase> readContractUseCaseProvider,
      Provider<EligibleSupportsRepository> eligibleSupportsRepositoryProvider,
      Provider<TicketsPurchaseTracker> ticketsPurchaseTrackerProvider,
      Provider<TicketsInstallServiceTracker> ticketsInstallServiceTrackerProvider,
      Provider<StringPreference> stringPreferenceProvider,
      Provider<BooleanPreference> booleanPreferenceProvider) {
    return new TicketsSetupInitServiceProcessViewModel_Factory(getDematInstallDirectionUseCaseProvider, getAgentInformationUseCaseProvider, initSdkUseCaseProvider, readContractUseCaseProvider, eligibleSupportsRepositoryProvider, ticketsPurchaseTrackerProvider, ticketsInstallServiceTrackerProvider, stringPreferenceProvider, booleanPreferenceProvider);
  }

  public static TicketsSetupInitServiceProcessViewModel newInstance(
      GetDematInstallDirectionUseCase getDematInstallDirectionUseCase,
      GetAgentInformationUseCase getAgentInformationUseCase, InitSdkUseCase initSdkUseCase,
      ReadContractUseCase readContractUseCase,
      EligibleSupportsRepository eligibleSupportsRepository,
      TicketsPurchaseTracker ticketsPurchaseTracker,
      TicketsInstallServiceTracker ticketsInstallServiceTracker, StringPreference installCode,
      BooleanPreference isTicketsSdkInitializationCompleted) {
    // Arguments are positional, so this order must match the view model constructor exactly, with
    // installCode eighth and isTicketsSdkInitializationCompleted ninth.
    return new TicketsSetupInitServiceProcessViewModel(getDematInstallDirectionUseCase, getAgentInformationUseCase, initSdkUseCase, readContractUseCase, eligibleSupportsRepository, ticketsPurchaseTracker, ticketsInstallServiceTracker, installCode, isTicketsSdkInitializationCompleted);
  }
}
