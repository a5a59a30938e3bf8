package fr.galrotec.feature.tickets.history;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * The Hilt wrapper class for the dagger module.
 */
@dagger.Module(
    includes = TicketsHistoryModule.class
)
@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = TicketsHistoryModule.class
)
public final class HiltWrapper_TicketsHistoryModule {
}
