/*
 * Registers MapModule with Hilt's SingletonComponent by including it, so its bindings join the
 * application-wide singleton graph.
 */
package com.calvevel.map.base.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
    includes = MapModule.class
)
@InstallIn(
    value = SingletonComponent.class
)
@OriginatingElement(
    topLevelClass = MapModule.class
)
public final class HiltWrapper_MapModule {
}
