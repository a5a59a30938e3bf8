/*
 * Builds TicketsCsSaveContractsViewModel instances for Dagger. The factory holds one Provider for
 * each constructor dependency, and each get() asks every provider for a value in the order the
 * constructor expects, then hands them to newInstance. create() is the only way to obtain a
 * factory, since the constructor is private. newInstance builds the view model directly from
 * dependencies the caller already holds. The factory keeps no state beyond the stored providers,
 * so whether two view models share a dependency depends only on how each Provider is scoped.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.backup;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.backup.GetContractsToSaveUseCase;
import fr.galrotec.domain.tickets.usecases.backup.SaveCardUseCase;
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsSaveRestoreTracker;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;
import fr.galrotec.library.core.repository.TimeRepository;

/**
 * The qualifier metadata records that one dependency, the Context, is requested with the
 * application-context qualifier. The contextProvider handed to create() must therefore come from a
 * binding under that qualifier.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TicketsCsSaveContractsViewModel_Factory implements Factory<TicketsCsSaveContractsViewModel> {
  private final Provider<GetContractsToSaveUseCase> getContractsToSaveUseCaseProvider;

  private final Provider<SaveCardUseCase> saveCardUseCaseProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  /**
   * Supplies the Context bound under the application-context qualifier named on the class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TicketsSaveRestoreTracker> ticketsSaveRestoreTrackerProvider;

  private TicketsCsSaveContractsViewModel_Factory(
      Provider<GetContractsToSaveUseCase> getContractsToSaveUseCaseProvider,
      Provider<SaveCardUseCase> saveCardUseCaseProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider, Provider<Context> contextProvider,
      Provider<TicketsSaveRestoreTracker> ticketsSaveRestoreTrackerProvider) {
    this.getContractsToSaveUseCaseProvider = getContractsToSaveUseCaseProvider;
    this.saveCardUseCaseProvider = saveCardUseCaseProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
    this.contextProvider = contextProvider;
    this.ticketsSaveRestoreTrackerProvider = ticketsSaveRestoreTrackerProvider;
  }

  @Override
  public TicketsCsSaveContractsViewModel get() {
    // Every provider is read on every call and newInstance always calls the constructor, so each
    // get() returns a new view model. An unscoped provider also yields a new dependency each time.
    return newInstance(getContractsToSaveUseCaseProvider.get(), saveCardUseCaseProvider.get(), timeRepositoryProvider.get(), ticketsCsHelperProvider.get(), contextProvider.get(), ticketsSaveRestoreTrackerProvider.get());
  }

  public static TicketsCsSaveContractsViewModel_Factory create(
      Provider<GetContractsToSaveUseCase> getContractsToSaveUseCaseProvider,
      Provider<SaveCardUseCase> saveCardUseCaseProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider, Provider<Context> contextProvider,
      Provider<TicketsSaveRestoreTracker> ticketsSaveRestoreTrackerProvider) {
    return new TicketsCsSaveContractsViewModel_Factory(getContractsToSaveUseCaseProvider, saveCardUseCaseProvider, timeRepositoryProvider, ticketsCsHelperProvider, contextProvider, ticketsSaveRestoreTrackerProvider);
  }

  public static TicketsCsSaveContractsViewModel newInstance(
      GetContractsToSaveUseCase getContractsToSaveUseCase, SaveCardUseCase saveCardUseCase,
      TimeRepository timeRepository, TicketsCsHelper ticketsCsHelper, Context context,
      TicketsSaveRestoreTracker ticketsSaveRestoreTracker) {
    return new TicketsCsSaveContractsViewModel(getContractsToSaveUseCase, saveCardUseCase, timeRepository, ticketsCsHelper, context, ticketsSaveRestoreTracker);
  }
}
