/*
 * Installs the MapControllerImpl.MapControllerEntryPoint interface into the singleton component,
 * so that component implements the entry point's accessors.
 */
package com.calvevel.map.base.presentation;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = MapControllerImpl.class
)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_MapControllerImpl_MapControllerEntryPoint extends MapControllerImpl.MapControllerEntryPoint {
}
