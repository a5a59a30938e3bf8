/*
 * Wraps the tickets data source module so Hilt installs its bindings in the application-wide
 * singleton component.
 */
package fr.galrotec.library.tickets.datasource.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = TicketsDataSourceModule.class
)
@Module(includes = TicketsDataSourceModule.class)
@InstallIn(SingletonComponent.class)
public final class HiltWrapper_TicketsDataSourceModule {
}
