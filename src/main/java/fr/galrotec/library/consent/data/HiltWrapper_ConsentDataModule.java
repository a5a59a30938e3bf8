/*
 * Installs ConsentDataModule into Hilt's SingletonComponent by including it, so its bindings
 * belong to the application-wide component.
 */
package fr.galrotec.library.consent.data;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = {
        ConsentDataModule.class
    }
)
@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = ConsentDataModule.class
)
public final class HiltWrapper_ConsentDataModule {
}
