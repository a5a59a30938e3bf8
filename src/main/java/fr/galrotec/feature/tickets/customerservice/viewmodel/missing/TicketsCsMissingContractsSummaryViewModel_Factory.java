/*
 * Builds TicketsCsMissingContractsSummaryViewModel from five providers: an application-qualified
 * Context, the helper, the malfunction-category use case and the two trackers. create stores the
 * providers. get resolves them in constructor order and passes the values to newInstance, which
 * calls the constructor. The factory keeps only the providers, so each get returns a new view
 * model, while each dependency's sharing depends on its provider's scope.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.customerservice.GetCsPassWriteMalfunctionCategoryUseCase;
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker;
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsScreensTracker;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

/**
 * The qualifier metadata records that the Context argument comes from the binding qualified as
 * ApplicationContext, not from an unqualified Context.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TicketsCsMissingContractsSummaryViewModel_Factory implements Factory<TicketsCsMissingContractsSummaryViewModel> {
  /**
   * Each provider field is final and set once in the private constructor. The order mirrors the
   * view model's constructor parameters.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TicketsCsHelper> helperProvider;

  /**
   * The provider for the malfunction-category use case is resolved anew on each get, like the
   * others.
   */
  private final Provider<GetCsPassWriteMalfunctionCategoryUseCase> malfunctionCategoryUseCaseProvider;

  private final Provider<TicketsCsScreensTracker> screensTrackerProvider;

  private final Provider<TicketsCsEventsTracker> eventsTrackerProvider;

  private TicketsCsMissingContractsSummaryViewModel_Factory(Provider<Context> contextProvider,
      Provider<TicketsCsHelper> helperProvider,
      Provider<GetCsPassWriteMalfunctionCategoryUseCase> malfunctionCategoryUseCaseProvider,
      Provider<TicketsCsScreensTracker> screensTrackerProvider,
      Provider<TicketsCsEventsTracker> eventsTrackerProvider) {
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
    this.malfunctionCategoryUseCaseProvider = malfunctionCategoryUseCaseProvider;
    this.screensTrackerProvider = screensTrackerProvider;
    this.eventsTrackerProvider = eventsTrackerProvider;
  }

  @Override
  public TicketsCsMissingContractsSummaryViewModel get() {
    // The five providers are called left to right in parameter order. If one throws, no view model
    // is created and the exception propagates.
    return newInstance(contextProvider.get(), helperProvider.get(), malfunctionCategoryUseCaseProvider.get(), screensTrackerProvider.get(), eventsTrackerProvider.get());
  }

  /**
   * This is the only way to obtain the factory, since the constructor is private. Null providers
   * are not rejected here and only fail when get calls them.
   */
  public static TicketsCsMissingContractsSummaryViewModel_Factory create(
      Provider<Context> contextProvider, Provider<TicketsCsHelper> helperProvider,
      Provider<GetCsPassWriteMalfunctionCategoryUseCase> malfunctionCategoryUseCaseProvider,
      Provider<TicketsCsScreensTracker> screensTrackerProvider,
      Provider<TicketsCsEventsTracker> eventsTrackerProvider) {
    return new TicketsCsMissingContractsSummaryViewModel_Factory(contextProvider, helperProvider, malfunctionCategoryUseCaseProvider, screensTrackerProvider, eventsTrackerProvider);
  }

  /**
   * Forwards already-resolved dependencies unchanged to the constructor, so callers holding
   * instances can skip the providers.
   */
  public static TicketsCsMissingContractsSummaryViewModel newInstance(Context context,
      TicketsCsHelper helper,
      GetCsPassWriteMalfunctionCategoryUseCase malfunctionCategoryUseCase,
      TicketsCsScreensTracker screensTracker, TicketsCsEventsTracker eventsTracker) {
    return new TicketsCsMissingContractsSummaryViewModel(context, helper, malfunctionCategoryUseCase, screensTracker, eventsTracker);
  }
}
