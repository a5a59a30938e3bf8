/*
 * Installs TicketingCommonModule into the application-wide singleton component by including it, so
 * its bindings become available there.
 */
package fr.galrotec.feature.tickets.common;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
  includes = TicketingCommonModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
  topLevelClass = TicketingCommonModule.class
)
public final class HiltWrapper_TicketingCommonModule {
}
