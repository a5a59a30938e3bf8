/*
 * Installs MapPoisModule's bindings in the singleton component by including MapPoisModule in a
 * module annotated for that component.
 */
package fr.galrotec.feature.map.pois;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = MapPoisModule.class
)
@Module(
    includes = MapPoisModule.class
)
@InstallIn(SingletonComponent.class)
public final class HiltWrapper_MapPoisModule {
}
