/*
 * Includes HomeDataModule and installs it in the singleton component, so its bindings are
 * available at application level.
 */
package fr.galrotec.data.home;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = HomeDataModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = HomeDataModule.class
)
public final class HiltWrapper_HomeDataModule {
}
