/*
 * Makes the bindings of AroundMeModule available app-wide by including it in a Dagger module
 * installed in SingletonComponent.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = AroundMeModule.class
)
@dagger.Module(
    includes = AroundMeModule.class
)
@InstallIn({SingletonComponent.class})
public final class HiltWrapper_AroundMeModule {
}
