/*
 * Registers TicketsCustomerServiceModule with Hilt's SingletonComponent by including it in a
 * module installed there, so its bindings join that component graph.
 */
package fr.galrotec.library.tickets.data.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = TicketsCustomerServiceModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = TicketsCustomerServiceModule.class
)
public final class HiltWrapper_TicketsCustomerServiceModule {
}
