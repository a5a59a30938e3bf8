/*
 * Builds TicketsSetupInitProcessViewModel instances from nine dependency providers held as fields.
 * The DI graph calls create once with the providers. Each later get call then pulls a value from
 * every provider and hands them, in constructor order, to newInstance, which calls the view model
 * constructor. The class keeps no other state, so one factory can serve any number of get calls.
 */
package fr.galrotec.feature.tickets.setup.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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

import javax.inject.Provider;

/**
 * Records the two qualifier annotations used on the view model's injected dependencies; they
 * decide which qualified bindings are supplied for those parameters.
 */
@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.library.tickets.data.pref.DematSupportInstalled",
    "fr.galrotec.feature.tickets.TicketsModule.IsTicketsSdkInitializationCompleted"
})
@DaggerGenerated
public final class TicketsSetupInitProcessViewModel_Factory implements Factory<TicketsSetupInitProcessViewModel> {
  // Only get reads these provider fields. Holding providers rather than values lets each get call
  // obtain values as the bindings' scopes dictate, which is a fresh object for unscoped ones.
  private final Provider<GetDematInstallDirectionUseCase> dematInstallDirectionProvider;

  private final Provider<GetAgentInformationUseCase> agentInformationProvider;

  private final Provider<InitSdkUseCase> initSdkProvider;

  private final Provider<ReadContractUseCase> readContractProvider;

  private final Provider<EligibleSupportsRepository> eligibleSupportsProvider;

  private final Provider<TicketsPurchaseTracker> purchaseTrackerProvider;

  private final Provider<TicketsInstallServiceTracker> installServiceTrackerProvider;

  private final Provider<StringPreference> stringPreferenceProvider;

  private final Provider<BooleanPreference> booleanPreferenceProvider;

  // Stores the providers without calling them, so no dependency is built until get runs.
  public TicketsSetupInitProcessViewModel_Factory(
      Provider<GetDematInstallDirectionUseCase> dematInstallDirectionProvider,
      Provider<GetAgentInformationUseCase> agentInformationProvider,
      Provider<InitSdkUseCase> initSdkProvider,
      Provider<ReadContractUseCase> readContractProvider,
      Provider<EligibleSupportsRepository> eligibleSupportsProvider,
      Provider<TicketsPurchaseTracker> purchaseTrackerProvider,
      Provider<TicketsInstallServiceTracker> installServiceTrackerProvider,
      Provider<StringPreference> stringPreferenceProvider,
      Provider<BooleanPreference> booleanPreferenceProvider) {
    this.dematInstallDirectionProvider = dematInstallDirectionProvider;
    this.agentInformationProvider = agentInformationProvider;
    this.initSdkProvider = initSdkProvider;
    this.readContractProvider = readContractProvider;
    this.eligibleSupportsProvider = eligibleSupportsProvider;
    this.purchaseTrackerProvider = purchaseTrackerProvider;
    this.installServiceTrackerProvider = installServiceTrackerProvider;
    this.stringPreferenceProvider = stringPreferenceProvider;
    this.booleanPreferenceProvider = booleanPreferenceProvider;
  }

  // Calls get on all nine providers in parameter order, then constructs through newInstance. For
  // example, two get calls yield two distinct view models, while any scoped dependency is the same
  // object in both.
  @Override
  public TicketsSetupInitProcessViewModel get() {
    return newInstance(dematInstallDirectionProvider.get(), agentInformationProvider.get(), initSdkProvider.get(), readContractProvider.get(), eligibleSupportsProvider.get(), purchaseTrackerProvider.get(), installServiceTrackerProvider.get(), stringPreferenceProvider.get(), booleanPreferenceProvider.get());
  }

  // Static entry point used by the DI graph. Like the constructor, it only stores the providers
  // and builds nothing yet.
  public static TicketsSetupInitProcessViewModel_Factory create(
      Provider<GetDematInstallDirectionUseCase> dematInstallDirectionProvider,
      Provider<GetAgentInformationUseCase> agentInformationProvider,
      Provider<InitSdkUseCase> initSdkProvider, Provider<ReadContractUseCase> readContractProvider,
      Provider<EligibleSupportsRepository> eligibleSupportsProvider,
      Provider<TicketsPurchaseTracker> purchaseTrackerProvider,
      Provider<TicketsInstallServiceTracker> installServiceTrackerProvider,
      Provider<StringPreference> stringPreferenceProvider,
      Provider<BooleanPreference> booleanPreferenceProvider) {
    return new TicketsSetupInitProcessViewModel_Factory(dematInstallDirectionProvider, agentInformationProvider, initSdkProvider, readContractProvider, eligibleSupportsProvider, purchaseTrackerProvider, installServiceTrackerProvider, stringPreferenceProvider, booleanPreferenceProvider);
  }

  // Passes the arguments straight to the view model constructor with no checks of its own, letting
  // callers that already hold instances build a view model without any providers.
  public static TicketsSetupInitProcessViewModel newInstance(
      GetDematInstallDirectionUseCase gdiduc, GetAgentInformationUseCase gaiuc,
      InitSdkUseCase isuc, ReadContractUseCase rcuc,
      EligibleSupportsRepository repository, TicketsPurchaseTracker tracker,
      TicketsInstallServiceTracker tracker1, StringPreference preference,
      BooleanPreference preference1) {
    return new TicketsSetupInitProcessViewModel(gdiduc, gaiuc, isuc, rcuc, repository, tracker, tracker1, preference, preference1);
  }
}
