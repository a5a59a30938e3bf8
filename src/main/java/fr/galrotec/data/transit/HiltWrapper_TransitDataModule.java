/*
 * Makes the bindings in TransitDataModule available application-wide by including that module in a
 * module installed in the singleton component.
 */
package fr.galrotec.data.transit;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = TransitDataModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = TransitDataModule.class
)
public final class HiltWrapper_TransitDataModule {
}
