/*
 * Builds the complementary-app missing-contract view model for dependency injection. create wraps
 * four providers, and each get call resolves all four and passes them through newInstance to the
 * constructor. Unlike the other two factories in this package, it takes no helper. Its first
 * dependency is the agent-information use case, followed by the verification use case. As in the
 * changed phone-or-SIM factory, the screens tracker comes before the events tracker. The factory
 * caches nothing, so whether instances share dependencies depends on how the providers are scoped.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.customerservice.VerificationChangedPhoneSimUseCase;
import fr.galrotec.domain.tickets.usecases.eligibility.GetAgentInformationUseCase;
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker;
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsScreensTracker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsCsMissingContractComplementaryAppViewModel_Factory implements Factory<TicketsCsMissingContractComplementaryAppViewModel> {
    /**
     * Providers are held rather than values, so each dependency is resolved only when get is
     * called, once per new view model.
     */
    private final Provider<GetAgentInformationUseCase> getAgentInformationUseCaseProvider;

    private final Provider<VerificationChangedPhoneSimUseCase> verificationChangedPhoneSimUseCaseProvider;

    private final Provider<TicketsCsScreensTracker> screensTrackerProvider;

    private final Provider<TicketsCsEventsTracker> eventsTrackerProvider;

    /**
     * Private: instances come only from create, and this constructor just stores the four
     * providers.
     */
    private TicketsCsMissingContractComplementaryAppViewModel_Factory(
            Provider<GetAgentInformationUseCase> getAgentInformationUseCaseProvider,
            Provider<VerificationChangedPhoneSimUseCase> verificationChangedPhoneSimUseCaseProvider,
            Provider<TicketsCsScreensTracker> screensTrackerProvider,
            Provider<TicketsCsEventsTracker> eventsTrackerProvider) {
        this.getAgentInformationUseCaseProvider = getAgentInformationUseCaseProvider;
        this.verificationChangedPhoneSimUseCaseProvider = verificationChangedPhoneSimUseCaseProvider;
        this.screensTrackerProvider = screensTrackerProvider;
        this.eventsTrackerProvider = eventsTrackerProvider;
    }

    @Override
    public TicketsCsMissingContractComplementaryAppViewModel get() {
        // Resolves every provider once, in field order, and builds a new view model on each call;
        // no instance is reused.
        return newInstance(getAgentInformationUseCaseProvider.get(), verificationChangedPhoneSimUseCaseProvider.get(), screensTrackerProvider.get(), eventsTrackerProvider.get());
    }

    /**
     * The only way to build the factory from outside, since the constructor is private; it passes
     * the providers through unchanged.
     */
    public static TicketsCsMissingContractComplementaryAppViewModel_Factory create(
            Provider<GetAgentInformationUseCase> getAgentInformationUseCaseProvider,
            Provider<VerificationChangedPhoneSimUseCase> verificationChangedPhoneSimUseCaseProvider,
            Provider<TicketsCsScreensTracker> screensTrackerProvider,
            Provider<TicketsCsEventsTracker> eventsTrackerProvider) {
        return new TicketsCsMissingContractComplementaryAppViewModel_Factory(getAgentInformationUseCaseProvider, verificationChangedPhoneSimUseCaseProvider, screensTrackerProvider, eventsTrackerProvider);
    }

    /**
     * Builds the view model from already resolved dependencies. The parameters run
     * agent-information use case, verification use case, screens tracker, events tracker, matching
     * the constructor.
     */
    public static TicketsCsMissingContractComplementaryAppViewModel newInstance(
            GetAgentInformationUseCase getAgentInformationUseCase,
            VerificationChangedPhoneSimUseCase verificationChangedPhoneSimUseCase,
            TicketsCsScreensTracker screensTracker, TicketsCsEventsTracker eventsTracker) {
        return new TicketsCsMissingContractComplementaryAppViewModel(getAgentInformationUseCase, verificationChangedPhoneSimUseCase, screensTracker, eventsTracker);
    }
}
