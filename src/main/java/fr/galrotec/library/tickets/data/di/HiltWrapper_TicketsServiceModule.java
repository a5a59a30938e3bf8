/*
 * Registers TicketsServiceModule with Hilt's SingletonComponent by including it in a module
 * installed there, so its bindings join that component.
 */
package fr.galrotec.library.tickets.data.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = TicketsServiceModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = TicketsServiceModule.class
)
public final class HiltWrapper_TicketsServiceModule {
}
