/*
 * Builds TicketsCsRestoreFromAnotherPhoneViewModel from ten dependency providers: the context, the
 * helper, the time repository, the tracker and six use cases. create() stores the providers. Each
 * get() pulls one value from every provider at that moment and hands them to newInstance, which
 * calls the constructor. Nothing is cached here, so every get() yields a new ViewModel; whether
 * the dependencies themselves are shared is decided by each provider.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.backup;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.backup.BlacklistCardUseCase;
import fr.galrotec.domain.tickets.usecases.backup.GetAssociatedCardsUseCase;
import fr.galrotec.domain.tickets.usecases.backup.RestoreCardUseCase;
import fr.galrotec.domain.tickets.usecases.contract.ReadContractUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase;
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsSaveRestoreTracker;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;
import fr.galrotec.library.core.repository.TimeRepository;

/**
 * The qualifier metadata marks the Context argument as the application-context binding; the empty
 * scope metadata means the ViewModel is unscoped at this level.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TicketsCsRestoreFromAnotherPhoneViewModel_Factory implements Factory<TicketsCsRestoreFromAnotherPhoneViewModel> {
  /**
   * Providers, not values, are held so that each dependency is resolved only when get() runs, not
   * when the factory is created.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TicketsCsHelper> helperProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<ReadContractUseCase> readContractUseCaseProvider;

  private final Provider<GetAssociatedCardsUseCase> getAssociatedCardsUseCaseProvider;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  private final Provider<GetCalypsoIdUseCase> getCalypsoIdUseCaseProvider;

  private final Provider<BlacklistCardUseCase> blacklistCardUseCaseProvider;

  private final Provider<RestoreCardUseCase> restoreCardUseCaseProvider;

  private final Provider<TicketsSaveRestoreTracker> trackerProvider;

  /**
   * Private: instances come from create(), whose parameter order this constructor and newInstance
   * share with the ViewModel constructor.
   */
  private TicketsCsRestoreFromAnotherPhoneViewModel_Factory(Provider<Context> contextProvider,
      Provider<TicketsCsHelper> helperProvider, Provider<TimeRepository> timeRepositoryProvider,
      Provider<ReadContractUseCase> readContractUseCaseProvider,
      Provider<GetAssociatedCardsUseCase> getAssociatedCardsUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<GetCalypsoIdUseCase> getCalypsoIdUseCaseProvider,
      Provider<BlacklistCardUseCase> blacklistCardUseCaseProvider,
      Provider<RestoreCardUseCase> restoreCardUseCaseProvider,
      Provider<TicketsSaveRestoreTracker> trackerProvider) {
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.readContractUseCaseProvider = readContractUseCaseProvider;
    this.getAssociatedCardsUseCaseProvider = getAssociatedCardsUseCaseProvider;
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
    this.getCalypsoIdUseCaseProvider = getCalypsoIdUseCaseProvider;
    this.blacklistCardUseCaseProvider = blacklistCardUseCaseProvider;
    this.restoreCardUseCaseProvider = restoreCardUseCaseProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public TicketsCsRestoreFromAnotherPhoneViewModel get() {
    // Providers are called left to right in constructor order; a provider that throws stops
    // construction before the ViewModel exists, and the providers after it are not called.
    return newInstance(contextProvider.get(), helperProvider.get(), timeRepositoryProvider.get(), readContractUseCaseProvider.get(), getAssociatedCardsUseCaseProvider.get(), getCurrentSourceTypeUseCaseProvider.get(), getCalypsoIdUseCaseProvider.get(), blacklistCardUseCaseProvider.get(), restoreCardUseCaseProvider.get(), trackerProvider.get());
  }

  public static TicketsCsRestoreFromAnotherPhoneViewModel_Factory create(
      Provider<Context> contextProvider, Provider<TicketsCsHelper> helperProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<ReadContractUseCase> readContractUseCaseProvider,
      Provider<GetAssociatedCardsUseCase> getAssociatedCardsUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<GetCalypsoIdUseCase> getCalypsoIdUseCaseProvider,
      Provider<BlacklistCardUseCase> blacklistCardUseCaseProvider,
      Provider<RestoreCardUseCase> restoreCardUseCaseProvider,
      Provider<TicketsSaveRestoreTracker> trackerProvider) {
    // Only wraps the providers; no provider is called until get().
    return new TicketsCsRestoreFromAnotherPhoneViewModel_Factory(contextProvider, helperProvider, timeRepositoryProvider, readContractUseCaseProvider, getAssociatedCardsUseCaseProvider, getCurrentSourceTypeUseCaseProvider, getCalypsoIdUseCaseProvider, blacklistCardUseCaseProvider, restoreCardUseCaseProvider, trackerProvider);
  }

  public static TicketsCsRestoreFromAnotherPhoneViewModel newInstance(Context context,
      TicketsCsHelper helper, TimeRepository timeRepository, ReadContractUseCase readContractUseCase,
      GetAssociatedCardsUseCase getAssociatedCardsUseCase,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
      GetCalypsoIdUseCase getCalypsoIdUseCase, BlacklistCardUseCase blacklistCardUseCase,
      RestoreCardUseCase restoreCardUseCase, TicketsSaveRestoreTracker tracker) {
    // Public and static so code holding plain values, not providers, can build the ViewModel with
    // the same argument order; if the ViewModel constructor changes, this signature, create() and
    // get() must change with it.
    return new TicketsCsRestoreFromAnotherPhoneViewModel(context, helper, timeRepository, readContractUseCase, getAssociatedCardsUseCase, getCurrentSourceTypeUseCase, getCalypsoIdUseCase, blacklistCardUseCase, restoreCardUseCase, tracker);
  }
}
