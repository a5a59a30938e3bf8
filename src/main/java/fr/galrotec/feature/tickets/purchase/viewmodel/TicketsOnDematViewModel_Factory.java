/*
 * Builds TicketsOnDematViewModel instances for Dagger from twenty dependencies: an application
 * Context, several ticket use cases, the card-content mapper, two string preferences, a purchase
 * tracker, a time repository, a rating trigger manager and a remote config helper. create stores
 * one provider per dependency, get reads all twenty and passes the values to newInstance, and
 * newInstance calls the constructor. The same parameter order runs through the constructor, get,
 * create and newInstance, and it must match the view model constructor. The two StringPreference
 * slots share a type, so the compiler cannot catch a swap between them.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase;
import fr.galrotec.domain.tickets.usecases.contract.ReadContractUseCase;
import fr.galrotec.domain.tickets.usecases.eligibility.GetAgentInformationUseCase;
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusAllDematUseCase;
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusUseCase;
import fr.galrotec.domain.tickets.usecases.eligibility.IsFirstUsageUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase;
import fr.galrotec.domain.tickets.usecases.nfc.RefreshHceTokenUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.IsOnGoingNlpSubscriptionUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpVerifyHomeSubscriptionStatusUseCase;
import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase;
import fr.galrotec.feature.rating.manager.RatingTriggerManager;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;
import fr.galrotec.feature.tickets.purchase.tracker.TicketsPurchaseTracker;
import fr.galrotec.library.core.prefs.StringPreference;
import fr.galrotec.library.core.repository.TimeRepository;

/**
 * Lists the three qualifiers used on the view model's dependencies. Dagger resolves a qualified
 * dependency by qualifier and type together, so a binding of the right type without the matching
 * qualifier will not satisfy it.
 */
@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "fr.galrotec.library.tickets.data.pref.DematSupportInstalled",
    "fr.galrotec.feature.tickets.common.TicketsCommonModule.BoughtTicketTriggerName"
})
@DaggerGenerated
public final class TicketsOnDematViewModel_Factory implements Factory<TicketsOnDematViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ReadContractUseCase> readContractUseCaseProvider;

  // The view model receives this mapper already built. As CardContentUiModelMapper_Factory shows,
  // the mapper itself needs a Context and a TimeRepository.
  private final Provider<CardContentUiModelMapper> cardContentUiModelMapperProvider;

  private final Provider<NlpVerifyHomeSubscriptionStatusUseCase> nlpVerifyHomeSubscriptionStatusUseCaseProvider;

  // This type is distinct from the one in getStatusAllDematUseCaseProvider, so unlike the two
  // preferences these two providers cannot be mixed up silently.
  private final Provider<GetStatusUseCase> getStatusUseCaseProvider;

  private final Provider<GetStatusAllDematUseCase> getStatusAllDematUseCaseProvider;

  private final Provider<GetPendingOperationUseCase> getPendingOperationUseCaseProvider;

  private final Provider<IsFirstUsageUseCase> isFirstUsageUseCaseProvider;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  private final Provider<GetAgentInformationUseCase> getAgentInformationUseCaseProvider;

  // First of the two StringPreference providers, passed as primaryPref ahead of secondaryPref.
  // Inside this class only position tells the two apart.
  private final Provider<StringPreference> primaryStringPreferenceProvider;

  // Second StringPreference provider, passed as secondaryPref. It must stay after
  // primaryStringPreferenceProvider in every argument list.
  private final Provider<StringPreference> secondaryStringPreferenceProvider;

  private final Provider<RefreshHceTokenUseCase> refreshHceTokenUseCaseProvider;

  private final Provider<GetCalypsoIdUseCase> getCalypsoIdUseCaseProvider;

  private final Provider<TicketsPurchaseTracker> ticketsPurchaseTrackerProvider;

  private final Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider;

  // This is the same TimeRepository type the mapper's factory takes. The view model and its mapper
  // share one instance only if that binding is scoped.
  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<RatingTriggerManager> ratingTriggerManagerProvider;

  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  // Last provider in the list. A new dependency goes where the view model constructor puts it, not
  // necessarily here, because get passes values purely by position.
  private final Provider<IsOnGoingNlpSubscriptionUseCase> isOnGoingNlpSubscriptionUseCaseProvider;

  // Private, so instances come only from create. It only stores the providers and reads none of
  // them, so no dependency is built until get runs.
  private TicketsOnDematViewModel_Factory(Provider<Context> contextProvider,
      Provider<ReadContractUseCase> readContractUseCaseProvider,
      Provider<CardContentUiModelMapper> cardContentUiModelMapperProvider,
      Provider<NlpVerifyHomeSubscriptionStatusUseCase> nlpVerifyHomeSubscriptionStatusUseCaseProvider,
      Provider<GetStatusUseCase> getStatusUseCaseProvider,
      Provider<GetStatusAllDematUseCase> getStatusAllDematUseCaseProvider,
      Provider<GetPendingOperationUseCase> getPendingOperationUseCaseProvider,
      Provider<IsFirstUsageUseCase> isFirstUsageUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<GetAgentInformationUseCase> getAgentInformationUseCaseProvider,
      Provider<StringPreference> primaryStringPreferenceProvider,
      Provider<StringPreference> secondaryStringPreferenceProvider,
      Provider<RefreshHceTokenUseCase> refreshHceTokenUseCaseProvider,
      Provider<GetCalypsoIdUseCase> getCalypsoIdUseCaseProvider,
      Provider<TicketsPurchaseTracker> ticketsPurchaseTrackerProvider,
      Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<RatingTriggerManager> ratingTriggerManagerProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider,
      Provider<IsOnGoingNlpSubscriptionUseCase> isOnGoingNlpSubscriptionUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.readContractUseCaseProvider = readContractUseCaseProvider;
    this.cardContentUiModelMapperProvider = cardContentUiModelMapperProvider;
    this.nlpVerifyHomeSubscriptionStatusUseCaseProvider = nlpVerifyHomeSubscriptionStatusUseCaseProvider;
    this.getStatusUseCaseProvider = getStatusUseCaseProvider;
    this.getStatusAllDematUseCaseProvider = getStatusAllDematUseCaseProvider;
    this.getPendingOperationUseCaseProvider = getPendingOperationUseCaseProvider;
    this.isFirstUsageUseCaseProvider = isFirstUsageUseCaseProvider;
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
    this.getAgentInformationUseCaseProvider = getAgentInformationUseCaseProvider;
    this.primaryStringPreferenceProvider = primaryStringPreferenceProvider;
    this.secondaryStringPreferenceProvider = secondaryStringPreferenceProvider;
    this.refreshHceTokenUseCaseProvider = refreshHceTokenUseCaseProvider;
    this.getCalypsoIdUseCaseProvider = getCalypsoIdUseCaseProvider;
    this.ticketsPurchaseTrackerProvider = ticketsPurchaseTrackerProvider;
    this.getReportIssueDataUseCaseProvider = getReportIssueDataUseCaseProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.ratingTriggerManagerProvider = ratingTriggerManagerProvider;
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
    this.isOnGoingNlpSubscriptionUseCaseProvider = isOnGoingNlpSubscriptionUseCaseProvider;
  }

  @Override
  public TicketsOnDematViewModel get() {
    // Reads every provider on each call, left to right as Java evaluates arguments, so any side
    // effects of building the dependencies happen in the listed order. The result is a new view
    // model each time, with no caching here.
    return newInstance(contextProvider.get(), readContractUseCaseProvider.get(), cardContentUiModelMapperProvider.get(), nlpVerifyHomeSubscriptionStatusUseCaseProvider.get(), getStatusUseCaseProvider.get(), getStatusAllDematUseCaseProvider.get(), getPendingOperationUseCaseProvider.get(), isFirstUsageUseCaseProvider.get(), getCurrentSourceTypeUseCaseProvider.get(), getAgentInformationUseCaseProvider.get(), primaryStringPreferenceProvider.get(), secondaryStringPreferenceProvider.get(), refreshHceTokenUseCaseProvider.get(), getCalypsoIdUseCaseProvider.get(), ticketsPurchaseTrackerProvider.get(), getReportIssueDataUseCaseProvider.get(), timeRepositoryProvider.get(), ratingTriggerManagerProvider.get(), ticketsRemoteConfigHelperProvider.get(), isOnGoingNlpSubscriptionUseCaseProvider.get());
  }

  // The component uses this entry point to wire the factory. Its parameters mirror the constructor
  // one to one, including the order of the two StringPreference providers.
  public static TicketsOnDematViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ReadContractUseCase> readContractUseCaseProvider,
      Provider<CardContentUiModelMapper> cardContentUiModelMapperProvider,
      Provider<NlpVerifyHomeSubscriptionStatusUseCase> nlpVerifyHomeSubscriptionStatusUseCaseProvider,
      Provider<GetStatusUseCase> getStatusUseCaseProvider,
      Provider<GetStatusAllDematUseCase> getStatusAllDematUseCaseProvider,
      Provider<GetPendingOperationUseCase> getPendingOperationUseCaseProvider,
      Provider<IsFirstUsageUseCase> isFirstUsageUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<GetAgentInformationUseCase> getAgentInformationUseCaseProvider,
      Provider<StringPreference> primaryStringPreferenceProvider,
      Provider<StringPreference> secondaryStringPreferenceProvider,
      Provider<RefreshHceTokenUseCase> refreshHceTokenUseCaseProvider,
      Provider<GetCalypsoIdUseCase> getCalypsoIdUseCaseProvider,
      Provider<TicketsPurchaseTracker> ticketsPurchaseTrackerProvider,
      Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<RatingTriggerManager> ratingTriggerManagerProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider,
      Provider<IsOnGoingNlpSubscriptionUseCase> isOnGoingNlpSubscriptionUseCaseProvider) {
    return new TicketsOnDematViewModel_Factory(contextProvider, readContractUseCaseProvider, cardContentUiModelMapperProvider, nlpVerifyHomeSubscriptionStatusUseCaseProvider, getStatusUseCaseProvider, getStatusAllDematUseCaseProvider, getPendingOperationUseCaseProvider, isFirstUsageUseCaseProvider, getCurrentSourceTypeUseCaseProvider, getAgentInformationUseCaseProvider, primaryStringPreferenceProvider, secondaryStringPreferenceProvider, refreshHceTokenUseCaseProvider, getCalypsoIdUseCaseProvider, ticketsPurchaseTrackerProvider, getReportIssueDataUseCaseProvider, timeRepositoryProvider, ratingTriggerManagerProvider, ticketsRemoteConfigHelperProvider, isOnGoingNlpSubscriptionUseCaseProvider);
  }

  // A static constructor call the component can use directly when it already holds the dependency
  // values. primaryPref and secondaryPref are forwarded in the positions the view model
  // constructor declares.
  public static TicketsOnDematViewModel newInstance(Context context,
      ReadContractUseCase readContractUseCase, CardContentUiModelMapper cardContentUiModelMapper,
      NlpVerifyHomeSubscriptionStatusUseCase nlpVerifyHomeSubscriptionStatusUseCase,
      GetStatusUseCase getStatusUseCase, GetStatusAllDematUseCase getStatusAllDematUseCase,
      GetPendingOperationUseCase getPendingOperationUseCase,
      IsFirstUsageUseCase isFirstUsageUseCase,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
      GetAgentInformationUseCase getAgentInformationUseCase, StringPreference primaryPref,
      StringPreference secondaryPref, RefreshHceTokenUseCase refreshHceTokenUseCase,
      GetCalypsoIdUseCase getCalypsoIdUseCase, TicketsPurchaseTracker ticketsPurchaseTracker,
      GetReportIssueDataUseCase getReportIssueDataUseCase, TimeRepository timeRepository,
      RatingTriggerManager ratingTriggerManager,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper,
      IsOnGoingNlpSubscriptionUseCase isOnGoingNlpSubscriptionUseCase) {
    // Swapping two same-typed arguments here would still compile. After changing the view model
    // constructor, check this argument order together with the orders in get and create.
    return new TicketsOnDematViewModel(context, readContractUseCase, cardContentUiModelMapper, nlpVerifyHomeSubscriptionStatusUseCase, getStatusUseCase, getStatusAllDematUseCase, getPendingOperationUseCase, isFirstUsageUseCase, getCurrentSourceTypeUseCase, getAgentInformationUseCase, primaryPref, secondaryPref, refreshHceTokenUseCase, getCalypsoIdUseCase, ticketsPurchaseTracker, getReportIssueDataUseCase, timeRepository, ratingTriggerManager, ticketsRemoteConfigHelper, isOnGoingNlpSubscriptionUseCase);
  }
}
