/*
 * Wrapper module that pulls AroundMeDataModule into the singleton component through includes;
 * OriginatingElement links it back to that module.
 */
package fr.galrotec.data.aroundme;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
   includes = {AroundMeDataModule.class}
)
@InstallIn({SingletonComponent.class})
@OriginatingElement(
   topLevelClass = AroundMeDataModule.class
)
public final class HiltWrapper_AroundMeDataModule {
}
