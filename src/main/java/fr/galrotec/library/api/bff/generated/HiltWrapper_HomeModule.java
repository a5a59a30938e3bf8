/*
 * Empty module that installs HomeModule in SingletonComponent; @OriginatingElement records
 * HomeModule as the source class for Hilt.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = HomeModule.class
)
@dagger.Module(
    includes = HomeModule.class
)
@InstallIn({SingletonComponent.class})
public final class HiltWrapper_HomeModule {
}
