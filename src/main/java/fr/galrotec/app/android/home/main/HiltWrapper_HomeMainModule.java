/*
 * Installs HomeMainModule into the singleton component by including it in a module that carries
 * the install annotation.
 */
package fr.galrotec.app.android.home.main;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = HomeMainModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = HomeMainModule.class
)
public final class HiltWrapper_HomeMainModule {
}
