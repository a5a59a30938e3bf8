/*
 * Includes ItinerariesModule and installs it in Hilt's SingletonComponent, making every
 * ItinerariesModule binding available to application-wide injection.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ItinerariesModule.class
)
@dagger.Module(
    includes = ItinerariesModule.class
)
@InstallIn({SingletonComponent.class})
public final class HiltWrapper_ItinerariesModule {
}
