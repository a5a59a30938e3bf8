package com.calvevel.map.visualoptions.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Hilt wrapper module that installs a dagger module to be consumed by Hilt.
 */
@OriginatingElement(
    topLevelClass = VisualOptionsModule.class
)
@Module(
    includes = VisualOptionsModule.class
)
@InstallIn(SingletonComponent.class)
public final class HiltWrapper_VisualOptionsModule {
}
