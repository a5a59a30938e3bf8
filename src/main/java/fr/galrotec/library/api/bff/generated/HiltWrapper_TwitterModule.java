/*
 * Includes TwitterModule in a Hilt module installed in SingletonComponent, so TwitterModule's
 * bindings become available application-wide.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
        includes = {
                TwitterModule.class
        }
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
        topLevelClass = TwitterModule.class
)
public final class HiltWrapper_TwitterModule {
}
