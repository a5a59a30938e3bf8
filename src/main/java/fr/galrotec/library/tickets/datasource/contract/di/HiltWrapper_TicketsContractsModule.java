/*
 * Hilt wrapper that installs TicketsContractsModule into the SingletonComponent, so its bindings,
 * the contracts API among them, can be injected anywhere in the application graph.
 */
package fr.galrotec.library.tickets.datasource.contract.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = TicketsContractsModule.class
)
@Module(
    includes = TicketsContractsModule.class
)
@InstallIn(SingletonComponent.class)
public final class HiltWrapper_TicketsContractsModule {
}
