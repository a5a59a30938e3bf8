/*
 * Includes ExemptedEventDataModule so that its repository binding is installed in the singleton
 * component.
 */
package fr.galrotec.data.exempted.event;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
    includes = ExemptedEventDataModule.class
)
@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = ExemptedEventDataModule.class
)
public final class HiltWrapper_ExemptedEventDataModule {
}
