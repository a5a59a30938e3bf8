/*
 * Has no members of its own; it includes DockingStationsModule and installs it in Hilt's
 * SingletonComponent, exposing those bindings application-wide.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = DockingStationsModule.class
)
@dagger.Module(
    includes = DockingStationsModule.class
)
@InstallIn({SingletonComponent.class})
public final class HiltWrapper_DockingStationsModule {
}
