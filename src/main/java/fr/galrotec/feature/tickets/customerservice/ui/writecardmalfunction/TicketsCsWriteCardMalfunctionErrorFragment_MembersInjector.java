/*
 * Fills the ticketsRemoteConfigHelper field of a TicketsCsWriteCardMalfunctionErrorFragment from a
 * Dagger provider. The create method wraps the provider in a new injector. Each injectMembers call
 * draws one value from the provider and passes it to the static setter, which can also be called
 * directly with any value.
 */
package fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCsWriteCardMalfunctionErrorFragment_MembersInjector implements MembersInjector<TicketsCsWriteCardMalfunctionErrorFragment> {
    /**
     * Queried once per injectMembers call; whether it returns a shared or a new object is decided
     * by its binding.
     */
    private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

    private TicketsCsWriteCardMalfunctionErrorFragment_MembersInjector(Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
        this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
    }

    public static MembersInjector<TicketsCsWriteCardMalfunctionErrorFragment> create(
            Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
        return new TicketsCsWriteCardMalfunctionErrorFragment_MembersInjector(ticketsRemoteConfigHelperProvider);
    }

    @Override
    public void injectMembers(TicketsCsWriteCardMalfunctionErrorFragment instance) {
        injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
    }

    @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction.TicketsCsWriteCardMalfunctionErrorFragment.ticketsRemoteConfigHelper")
    public static void injectTicketsRemoteConfigHelper(
            TicketsCsWriteCardMalfunctionErrorFragment instance,
            TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
        // A plain field write, so the field cannot be private; injecting the same fragment again
        // overwrites it.
        instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
    }
}
