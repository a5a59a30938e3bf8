/*
 * Builds TicketsOnPassViewModel instances for Dagger from thirteen dependencies: two long
 * preferences, one string preference, several ticket use cases, the card-content mapper, a
 * purchase tracker, a remote config helper, a time repository and a rating trigger manager. create
 * stores one provider per dependency, get reads all thirteen and forwards them to newInstance, and
 * newInstance calls the constructor. The two LongPreference slots share a type, so only their
 * order in every argument list keeps each preference in its own constructor position.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.contract.GetLocalCardContentUseCase;
import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase;
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusUseCase;
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase;
import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase;
import fr.galrotec.feature.rating.manager.RatingTriggerManager;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;
import fr.galrotec.feature.tickets.purchase.tracker.TicketsPurchaseTracker;
import fr.galrotec.library.core.prefs.LongPreference;
import fr.galrotec.library.core.prefs.StringPreference;
import fr.galrotec.library.core.repository.TimeRepository;

/**
 * Lists the three qualifiers found on the view model's dependencies. Dagger matches each qualified
 * dependency by qualifier and type together.
 */
@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.library.tickets.data.pref.TicketsPassReadOperationTimeStamp",
    "fr.galrotec.feature.tickets.TicketsModule.TicketsPassWriteOperationTimeStamp",
    "fr.galrotec.feature.tickets.common.TicketsCommonModule.BoughtTicketTriggerName"
})
@DaggerGenerated
public final class TicketsOnPassViewModel_Factory implements Factory<TicketsOnPassViewModel> {
  // Passed as firstLongPref. It differs from secondLongPreferenceProvider only by position here,
  // so swapping them compiles but hands each preference to the other constructor slot.
  private final Provider<LongPreference> firstLongPreferenceProvider;

  // Passed as secondLongPref, and must stay after firstLongPreferenceProvider in every argument
  // list.
  private final Provider<LongPreference> secondLongPreferenceProvider;

  // This is the only StringPreference in this factory, so it has no same-typed sibling it could be
  // confused with.
  private final Provider<StringPreference> stringPreferenceProvider;

  private final Provider<GetStatusUseCase> getStatusUseCaseProvider;

  private final Provider<GetCalypsoIdUseCase> getCalypsoIdUseCaseProvider;

  private final Provider<GetPendingOperationUseCase> getPendingOperationUseCaseProvider;

  private final Provider<GetLocalCardContentUseCase> getLocalCardContentUseCaseProvider;

  // The demat factory takes the same mapper type. How that binding is scoped decides whether the
  // two view models share one instance.
  private final Provider<CardContentUiModelMapper> cardContentUiModelMapperProvider;

  private final Provider<TicketsPurchaseTracker> ticketsPurchaseTrackerProvider;

  private final Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider;

  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  // The mapper's own factory also takes TimeRepository. The view model and its mapper share one
  // instance only if that binding is scoped.
  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<RatingTriggerManager> ratingTriggerManagerProvider;

  // Private, so only create builds the factory. Storing the providers builds no dependency yet.
  private TicketsOnPassViewModel_Factory(Provider<LongPreference> firstLongPreferenceProvider,
      Provider<LongPreference> secondLongPreferenceProvider,
      Provider<StringPreference> stringPreferenceProvider,
      Provider<GetStatusUseCase> getStatusUseCaseProvider,
      Provider<GetCalypsoIdUseCase> getCalypsoIdUseCaseProvider,
      Provider<GetPendingOperationUseCase> getPendingOperationUseCaseProvider,
      Provider<GetLocalCardContentUseCase> getLocalCardContentUseCaseProvider,
      Provider<CardContentUiModelMapper> cardContentUiModelMapperProvider,
      Provider<TicketsPurchaseTracker> ticketsPurchaseTrackerProvider,
      Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<RatingTriggerManager> ratingTriggerManagerProvider) {
    this.firstLongPreferenceProvider = firstLongPreferenceProvider;
    this.secondLongPreferenceProvider = secondLongPreferenceProvider;
    this.stringPreferenceProvider = stringPreferenceProvider;
    this.getStatusUseCaseProvider = getStatusUseCaseProvider;
    this.getCalypsoIdUseCaseProvider = getCalypsoIdUseCaseProvider;
    this.getPendingOperationUseCaseProvider = getPendingOperationUseCaseProvider;
    this.getLocalCardContentUseCaseProvider = getLocalCardContentUseCaseProvider;
    this.cardContentUiModelMapperProvider = cardContentUiModelMapperProvider;
    this.ticketsPurchaseTrackerProvider = ticketsPurchaseTrackerProvider;
    this.getReportIssueDataUseCaseProvider = getReportIssueDataUseCaseProvider;
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.ratingTriggerManagerProvider = ratingTriggerManagerProvider;
  }

  @Override
  public TicketsOnPassViewModel get() {
    // Each call reads all thirteen providers in argument order and builds a new view model.
    // Nothing is cached, so repeated calls give separate instances.
    return newInstance(firstLongPreferenceProvider.get(), secondLongPreferenceProvider.get(), stringPreferenceProvider.get(), getStatusUseCaseProvider.get(), getCalypsoIdUseCaseProvider.get(), getPendingOperationUseCaseProvider.get(), getLocalCardContentUseCaseProvider.get(), cardContentUiModelMapperProvider.get(), ticketsPurchaseTrackerProvider.get(), getReportIssueDataUseCaseProvider.get(), ticketsRemoteConfigHelperProvider.get(), timeRepositoryProvider.get(), ratingTriggerManagerProvider.get());
  }

  // Parameter order mirrors the constructor, including firstLongPreferenceProvider before
  // secondLongPreferenceProvider.
  public static TicketsOnPassViewModel_Factory create(
      Provider<LongPreference> firstLongPreferenceProvider,
      Provider<LongPreference> secondLongPreferenceProvider,
      Provider<StringPreference> stringPreferenceProvider,
      Provider<GetStatusUseCase> getStatusUseCaseProvider,
      Provider<GetCalypsoIdUseCase> getCalypsoIdUseCaseProvider,
      Provider<GetPendingOperationUseCase> getPendingOperationUseCaseProvider,
      Provider<GetLocalCardContentUseCase> getLocalCardContentUseCaseProvider,
      Provider<CardContentUiModelMapper> cardContentUiModelMapperProvider,
      Provider<TicketsPurchaseTracker> ticketsPurchaseTrackerProvider,
      Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<RatingTriggerManager> ratingTriggerManagerProvider) {
    return new TicketsOnPassViewModel_Factory(firstLongPreferenceProvider, secondLongPreferenceProvider, stringPreferenceProvider, getStatusUseCaseProvider, getCalypsoIdUseCaseProvider, getPendingOperationUseCaseProvider, getLocalCardContentUseCaseProvider, cardContentUiModelMapperProvider, ticketsPurchaseTrackerProvider, getReportIssueDataUseCaseProvider, ticketsRemoteConfigHelperProvider, timeRepositoryProvider, ratingTriggerManagerProvider);
  }

  // Lets the component construct the view model directly from resolved values. Arguments go to the
  // constructor in exactly the order received.
  public static TicketsOnPassViewModel newInstance(LongPreference firstLongPref,
      LongPreference secondLongPref, StringPreference stringPref, GetStatusUseCase getStatusUseCase,
      GetCalypsoIdUseCase getCalypsoIdUseCase,
      GetPendingOperationUseCase getPendingOperationUseCase,
      GetLocalCardContentUseCase getLocalCardContentUseCase,
      CardContentUiModelMapper cardContentUiModelMapper,
      TicketsPurchaseTracker ticketsPurchaseTracker,
      GetReportIssueDataUseCase getReportIssueDataUseCase,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper, TimeRepository timeRepository,
      RatingTriggerManager ratingTriggerManager) {
    // After any change to the view model constructor, update this order together with the ones in
    // get and create. Swapping the two LongPreference arguments would not raise a compile error.
    return new TicketsOnPassViewModel(firstLongPref, secondLongPref, stringPref, getStatusUseCase, getCalypsoIdUseCase, getPendingOperationUseCase, getLocalCardContentUseCase, cardContentUiModelMapper, ticketsPurchaseTracker, getReportIssueDataUseCase, ticketsRemoteConfigHelper, timeRepository, ratingTriggerManager);
  }
}
