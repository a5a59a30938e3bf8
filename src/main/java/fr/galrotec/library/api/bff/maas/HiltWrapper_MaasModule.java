/*
 * Installs MaasModule's bindings into the Hilt singleton component by including it in a module
 * marked to install there.
 */
package fr.galrotec.library.api.bff.maas;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
    includes = {
        MaasModule.class
    }
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = MaasModule.class
)
public final class HiltWrapper_MaasModule {
}
