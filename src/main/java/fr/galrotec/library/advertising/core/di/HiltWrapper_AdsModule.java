/*
 * Hilt wrapper module that pulls AdsModule's bindings into the singleton component and records
 * AdsModule as its originating element.
 */
package fr.galrotec.library.advertising.core.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(includes = AdsModule.class)
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = AdsModule.class)
public final class HiltWrapper_AdsModule {
}
