/*
 * Includes the traffic bindings module and installs it in the singleton component, so its bindings
 * are available application-wide.
 */
package fr.galrotec.data.traffic;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
    includes = TrafficDataModule.class
)
@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = TrafficDataModule.class
)
public final class HiltWrapper_TrafficDataModule {
}
