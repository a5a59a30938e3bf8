/*
 * Adds AroundMeModule's bindings to Hilt's SingletonComponent through an empty wrapper module.
 */
package fr.galrotec.feature.aroundme;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = AroundMeModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = AroundMeModule.class
)
public final class HiltWrapper_AroundMeModule {
}
