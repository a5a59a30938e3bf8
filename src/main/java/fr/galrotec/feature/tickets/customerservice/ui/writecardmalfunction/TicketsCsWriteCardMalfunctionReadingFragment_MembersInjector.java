/*
 * Fills two fields of a TicketsCsWriteCardMalfunctionReadingFragment, ticketsRemoteConfigHelper
 * and appVibrator, from Dagger providers. The create method stores both providers in a new
 * injector. Each injectMembers call asks each provider for one value and passes it to the matching
 * static setter, config helper first and vibrator second. The setters can also be called on their
 * own with any values.
 */
package fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;
import fr.galrotec.library.core.android.utils.AppVibrator;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCsWriteCardMalfunctionReadingFragment_MembersInjector implements MembersInjector<TicketsCsWriteCardMalfunctionReadingFragment> {
    /**
     * Each provider is asked once per injectMembers call; whether the objects are shared or fresh
     * is decided by their bindings.
     */
    private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

    private final Provider<AppVibrator> appVibratorProvider;

    private TicketsCsWriteCardMalfunctionReadingFragment_MembersInjector(
            Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider,
            Provider<AppVibrator> appVibratorProvider) {
        this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
        this.appVibratorProvider = appVibratorProvider;
    }

    /**
     * Argument order matches the constructor: the config helper provider, then the vibrator
     * provider.
     */
    public static MembersInjector<TicketsCsWriteCardMalfunctionReadingFragment> create(
            Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider,
            Provider<AppVibrator> appVibratorProvider) {
        return new TicketsCsWriteCardMalfunctionReadingFragment_MembersInjector(ticketsRemoteConfigHelperProvider, appVibratorProvider);
    }

    @Override
    public void injectMembers(TicketsCsWriteCardMalfunctionReadingFragment instance) {
        injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
        injectAppVibrator(instance, appVibratorProvider.get());
    }

    @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction.TicketsCsWriteCardMalfunctionReadingFragment.appVibrator")
    public static void injectAppVibrator(TicketsCsWriteCardMalfunctionReadingFragment instance,
                                         AppVibrator appVibrator) {
        // A direct field write, so appVibrator must be visible to this package; a second call
        // replaces the value.
        instance.appVibrator = appVibrator;
    }

    @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction.TicketsCsWriteCardMalfunctionReadingFragment.ticketsRemoteConfigHelper")
    public static void injectTicketsRemoteConfigHelper(
            TicketsCsWriteCardMalfunctionReadingFragment instance,
            TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
        // The same direct write for the config helper; injectMembers sets this one before
        // appVibrator.
        instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
    }
}
