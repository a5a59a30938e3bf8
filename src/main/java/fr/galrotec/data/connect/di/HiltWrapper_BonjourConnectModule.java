/*
 * Installs BonjourConnectModule in Hilt's SingletonComponent by including it, which makes its
 * bindings available to the application-wide component.
 */
package fr.galrotec.data.connect.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
    includes = BonjourConnectModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = BonjourConnectModule.class
)
public final class HiltWrapper_BonjourConnectModule {
}
