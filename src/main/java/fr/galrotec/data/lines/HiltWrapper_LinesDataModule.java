/*
 * Includes LinesDataModule in a Hilt module installed in SingletonComponent, making its bindings
 * available application-wide.
 */
package fr.galrotec.data.lines;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = LinesDataModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = fr.galrotec.data.lines.LinesDataModule.class
)
public final class HiltWrapper_LinesDataModule {
}
