/*
 * Installs PoiDataModule's bindings into the app-wide singleton component by including it in a
 * Hilt-installed module.
 */
package fr.galrotec.library.poi.data;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
    includes = PoiDataModule.class
)
@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = PoiDataModule.class
)
public final class HiltWrapper_PoiDataModule {
}
