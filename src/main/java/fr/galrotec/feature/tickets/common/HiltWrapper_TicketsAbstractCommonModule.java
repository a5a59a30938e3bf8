/*
 * Installs the bindings of TicketsAbstractCommonModule into Hilt's SingletonComponent by including
 * that module from a wrapper module that adds none of its own.
 */
package fr.galrotec.feature.tickets.common;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
    includes = TicketsAbstractCommonModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = TicketsAbstractCommonModule.class
)
public final class HiltWrapper_TicketsAbstractCommonModule {
}
