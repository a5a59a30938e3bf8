/*
 * Builds the changed phone-or-SIM missing-contract view model for dependency injection. create
 * wraps four providers, and each get call resolves all four and passes them through newInstance to
 * the constructor. Unlike the already-displayed factory, this one takes a verification use case
 * and puts the screens tracker before the events tracker. Mixing up those two trackers would break
 * the constructor call. The factory caches nothing, so sharing between view models depends on how
 * the providers are scoped.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.customerservice.VerificationChangedPhoneSimUseCase;
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker;
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsScreensTracker;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsCsMissingContractChangedPhoneSimViewModel_Factory implements Factory<TicketsCsMissingContractChangedPhoneSimViewModel> {
    /**
     * Providers are kept instead of values so each dependency is resolved only when get runs.
     */
    private final Provider<TicketsCsHelper> helperProvider;

    private final Provider<VerificationChangedPhoneSimUseCase> verificationChangedPhoneSimUseCaseProvider;

    private final Provider<TicketsCsScreensTracker> screensTrackerProvider;

    private final Provider<TicketsCsEventsTracker> eventsTrackerProvider;

    private TicketsCsMissingContractChangedPhoneSimViewModel_Factory(Provider<TicketsCsHelper> helperProvider,
            Provider<VerificationChangedPhoneSimUseCase> verificationChangedPhoneSimUseCaseProvider,
            Provider<TicketsCsScreensTracker> screensTrackerProvider,
            Provider<TicketsCsEventsTracker> eventsTrackerProvider) {
        this.helperProvider = helperProvider;
        this.verificationChangedPhoneSimUseCaseProvider = verificationChangedPhoneSimUseCaseProvider;
        this.screensTrackerProvider = screensTrackerProvider;
        this.eventsTrackerProvider = eventsTrackerProvider;
    }

    @Override
    public TicketsCsMissingContractChangedPhoneSimViewModel get() {
        // Resolves the providers in field order once per call, so every returned view model is a
        // new object.
        return newInstance(helperProvider.get(), verificationChangedPhoneSimUseCaseProvider.get(), screensTrackerProvider.get(), eventsTrackerProvider.get());
    }

    /**
     * The constructor is private, so this static method is the only way to build the factory; it
     * stores the providers as given.
     */
    public static TicketsCsMissingContractChangedPhoneSimViewModel_Factory create(
            Provider<TicketsCsHelper> helperProvider,
            Provider<VerificationChangedPhoneSimUseCase> verificationChangedPhoneSimUseCaseProvider,
            Provider<TicketsCsScreensTracker> screensTrackerProvider,
            Provider<TicketsCsEventsTracker> eventsTrackerProvider) {
        return new TicketsCsMissingContractChangedPhoneSimViewModel_Factory(helperProvider, verificationChangedPhoneSimUseCaseProvider, screensTrackerProvider, eventsTrackerProvider);
    }

    /**
     * Builds the view model from already resolved dependencies. The parameter order has the
     * screens tracker third and the events tracker fourth, matching the constructor.
     */
    public static TicketsCsMissingContractChangedPhoneSimViewModel newInstance(TicketsCsHelper helper,
            VerificationChangedPhoneSimUseCase verificationChangedPhoneSimUseCase,
            TicketsCsScreensTracker screensTracker, TicketsCsEventsTracker eventsTracker) {
        return new TicketsCsMissingContractChangedPhoneSimViewModel(helper, verificationChangedPhoneSimUseCase, screensTracker, eventsTracker);
    }
}
