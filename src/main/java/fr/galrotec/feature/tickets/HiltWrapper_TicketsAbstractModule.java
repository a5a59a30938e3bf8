package fr.galrotec.feature.tickets;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Wrapper for {@link TicketsAbstractModule}.
 */
@OriginatingElement(
    topLevelClass = TicketsAbstractModule.class
)
@Module(
    includes = TicketsAbstractModule.class
)
@InstallIn(SingletonComponent.class)
public
final class HiltWrapper_TicketsAbstractModule {
}
