/*
 * Includes GeospatailDataModule so that its bindings, among them the qualified preference, join
 * the singleton component.
 */
package fr.galrotec.data.geospatial.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
    includes = GeospatailDataModule.class
)
@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = GeospatailDataModule.class
)
public final class HiltWrapper_GeospatailDataModule {
}
