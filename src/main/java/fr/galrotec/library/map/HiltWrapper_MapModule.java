/*
 * Installs MapModule into the Hilt SingletonComponent by including it in a module, making its
 * bindings application-wide.
 */
package fr.galrotec.library.map;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
    includes = {
      MapModule.class
    }
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = MapModule.class
)
public final class HiltWrapper_MapModule {
}
