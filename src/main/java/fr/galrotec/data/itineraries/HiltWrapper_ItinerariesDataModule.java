package fr.galrotec.data.itineraries;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * A generated wrapper around {@link ItinerariesDataModule}.
 */
@OriginatingElement(
    topLevelClass = ItinerariesDataModule.class
)
@InstallIn(SingletonComponent.class)
@dagger.Module(includes= ItinerariesDataModule.class)
public final class HiltWrapper_ItinerariesDataModule {
}
