/*
 * Bundles ItinerariesModule into a Dagger module installed in Hilt's SingletonComponent, so its
 * bindings are available application-wide.
 */
package fr.galrotec.feature.itineraries;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = ItinerariesModule.class
)
@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = ItinerariesModule.class
)
public final class HiltWrapper_ItinerariesModule {
}
