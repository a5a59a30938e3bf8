/*
 * Registers three interface-to-implementation bindings in the application-wide singleton
 * component, so any injection point asking for one of these interfaces receives its Impl class.
 */
package fr.galrotec.feature.tickets;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.feature.tickets.menu.tracker.TicketsMenuTracker;
import fr.galrotec.feature.tickets.menu.tracker.TicketsMenuTrackerImpl;
import fr.galrotec.feature.tickets.plan.tracker.TicketsPriceZonePlanTracker;
import fr.galrotec.feature.tickets.plan.tracker.TicketsPriceZonePlanTrackerImpl;
import fr.galrotec.feature.tickets.writecontract.job.AuditWriteContractJob;
import fr.galrotec.feature.tickets.writecontract.job.AuditWriteContractJobImpl;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
@Module
@InstallIn(SingletonComponent.class)
public abstract class TicketsAbstractModule {
    public static final int $stable = 0;

    @Binds
    @NotNull
    public abstract AuditWriteContractJob bindAuditWriteContractJob(@NotNull AuditWriteContractJobImpl impl);


    @Binds
    @NotNull
    public abstract TicketsPriceZonePlanTracker providesTicketsPriceZonePlanTrackerDelegate$tickets_prodRelease(@NotNull TicketsPriceZonePlanTrackerImpl impl);

    @Binds
    @NotNull
    public abstract TicketsMenuTracker providesTicketsMenuTracker$tickets_prodRelease(@NotNull TicketsMenuTrackerImpl impl);
}
