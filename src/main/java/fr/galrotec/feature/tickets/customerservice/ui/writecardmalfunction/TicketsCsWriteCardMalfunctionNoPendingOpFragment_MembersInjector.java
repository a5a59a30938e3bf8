/*
 * Fills the ticketsRemoteConfigHelper field of a TicketsCsWriteCardMalfunctionNoPendingOpFragment
 * from a Dagger provider. The create method wraps the provider in a new injector. Each
 * injectMembers call draws one value from the provider and passes it to the static setter, which
 * can also be called directly with any value of the right type.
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
public final class TicketsCsWriteCardMalfunctionNoPendingOpFragment_MembersInjector implements MembersInjector<TicketsCsWriteCardMalfunctionNoPendingOpFragment> {
    /**
     * Queried once per injectMembers call; whether it returns a shared or a new object is decided
     * by its binding.
     */
    private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

    private TicketsCsWriteCardMalfunctionNoPendingOpFragment_MembersInjector(Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
        this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
    }

    public static MembersInjector<TicketsCsWriteCardMalfunctionNoPendingOpFragment> create(
            Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
        return new TicketsCsWriteCardMalfunctionNoPendingOpFragment_MembersInjector(ticketsRemoteConfigHelperProvider);
    }

    @Override
    public void injectMembers(TicketsCsWriteCardMalfunctionNoPendingOpFragment instance) {
        injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
    }

    @InjectedFieldSignature("fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction.TicketsCsWriteCardMalfunctionNoPendingOpFragment.ticketsRemoteConfigHelper")
    public static void injectTicketsRemoteConfigHelper(
            TicketsCsWriteCardMalfunctionNoPendingOpFragment instance,
            TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
        // A plain field write, so the field cannot be private; injecting the same fragment again
        // overwrites it.
        instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
    }
}
