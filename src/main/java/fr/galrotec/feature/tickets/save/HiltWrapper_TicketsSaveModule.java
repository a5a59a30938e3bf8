/*
 * Installs the TicketsSaveModule bindings into the Hilt singleton component by including that
 * module and naming it as the originating class.
 */
package fr.galrotec.feature.tickets.save;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = TicketsSaveModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = TicketsSaveModule.class
)
public final class HiltWrapper_TicketsSaveModule {
}
