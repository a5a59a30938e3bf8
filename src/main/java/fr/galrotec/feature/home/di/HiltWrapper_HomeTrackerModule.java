/*
 * Puts HomeTrackerModule's tracker bindings into the application-wide singleton component by
 * including that module and naming it as the originating element.
 */
package fr.galrotec.feature.home.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = HomeTrackerModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = HomeTrackerModule.class
)
public final class HiltWrapper_HomeTrackerModule {
}
