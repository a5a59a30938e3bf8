/*
 * Builds the already-displayed missing-contract view model for dependency injection. create wraps
 * four providers, and each get call resolves all four and passes them through newInstance to the
 * view model constructor. The factory caches nothing, so whether two view models share a helper,
 * pending-operation use case or tracker depends on how the providers given to create are scoped.
 * In this factory the events tracker comes before the screens tracker, and newInstance must keep
 * the constructor's argument order.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase;
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker;
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsScreensTracker;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsCsMissingContractAlreadyDisplayedViewModel_Factory implements Factory<TicketsCsMissingContractAlreadyDisplayedViewModel> {
    /**
     * Holding providers rather than values puts off resolving each dependency until get is called.
     */
    private final Provider<TicketsCsHelper> helperProvider;

    private final Provider<GetPendingOperationUseCase> getPendingOperationUseCaseProvider;

    private final Provider<TicketsCsEventsTracker> eventsTrackerProvider;

    private final Provider<TicketsCsScreensTracker> screensTrackerProvider;

    private TicketsCsMissingContractAlreadyDisplayedViewModel_Factory(Provider<TicketsCsHelper> helperProvider,
            Provider<GetPendingOperationUseCase> getPendingOperationUseCaseProvider,
            Provider<TicketsCsEventsTracker> eventsTrackerProvider,
            Provider<TicketsCsScreensTracker> screensTrackerProvider) {
        this.helperProvider = helperProvider;
        this.getPendingOperationUseCaseProvider = getPendingOperationUseCaseProvider;
        this.eventsTrackerProvider = eventsTrackerProvider;
        this.screensTrackerProvider = screensTrackerProvider;
    }

    @Override
    public TicketsCsMissingContractAlreadyDisplayedViewModel get() {
        return newInstance(helperProvider.get(), getPendingOperationUseCaseProvider.get(), eventsTrackerProvider.get(), screensTrackerProvider.get());
    }

    /**
     * The constructor is private, so this is the only way to build the factory; it only wraps the
     * four providers.
     */
    public static TicketsCsMissingContractAlreadyDisplayedViewModel_Factory create(
            Provider<TicketsCsHelper> helperProvider,
            Provider<GetPendingOperationUseCase> getPendingOperationUseCaseProvider,
            Provider<TicketsCsEventsTracker> eventsTrackerProvider,
            Provider<TicketsCsScreensTracker> screensTrackerProvider) {
        return new TicketsCsMissingContractAlreadyDisplayedViewModel_Factory(helperProvider, getPendingOperationUseCaseProvider, eventsTrackerProvider, screensTrackerProvider);
    }

    /**
     * Lets callers that already hold resolved dependencies build the view model directly, without
     * going through providers.
     */
    public static TicketsCsMissingContractAlreadyDisplayedViewModel newInstance(TicketsCsHelper helper,
            GetPendingOperationUseCase getPendingOperationUseCase, TicketsCsEventsTracker eventsTracker,
            TicketsCsScreensTracker screensTracker) {
        return new TicketsCsMissingContractAlreadyDisplayedViewModel(helper, getPendingOperationUseCase, eventsTracker, screensTracker);
    }
}
