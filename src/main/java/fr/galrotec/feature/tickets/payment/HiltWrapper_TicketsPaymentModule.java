/*
 * Includes TicketsPaymentModule in the application-wide singleton component, so that module's
 * provided bindings can be injected anywhere in the app.
 */
package fr.galrotec.feature.tickets.payment;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(includes = TicketsPaymentModule.class)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = TicketsPaymentModule.class
)
public final class HiltWrapper_TicketsPaymentModule {
}
