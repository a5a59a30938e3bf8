/*
 * Brings TicketsCsModule into Hilt by including it in a Dagger module installed in
 * SingletonComponent, so its bindings are visible across the whole application graph.
 */
package fr.galrotec.feature.tickets.customerservice;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(topLevelClass = TicketsCsModule.class)
@dagger.Module(includes = TicketsCsModule.class)
@InstallIn(SingletonComponent.class)
public final class HiltWrapper_TicketsCsModule {
}
