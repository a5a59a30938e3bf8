/*
 * Puts every binding of TicketsCommonModule into the application-wide singleton component by
 * including that module in a Hilt-installed Dagger module.
 */
package fr.galrotec.feature.tickets.common;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module( includes = TicketsCommonModule.class )
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = TicketsCommonModule.class
)
public final class HiltWrapper_TicketsCommonModule {
}
