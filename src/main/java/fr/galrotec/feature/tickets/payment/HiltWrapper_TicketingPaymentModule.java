/*
 * Adds TicketingPaymentModule to the application-wide singleton component, so the payment web
 * service and other bindings it provides can be injected anywhere in the app.
 */
package fr.galrotec.feature.tickets.payment;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
    includes = TicketingPaymentModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = TicketingPaymentModule.class
)
public final class HiltWrapper_TicketingPaymentModule {
}
