/*
 * Makes WorkManagerInitializerEntryPoint an entry point of the SingletonComponent, so the
 * component implements it and code outside injection can fetch its dependencies from that
 * component.
 */
package fr.galrotec.app.android.common.di;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
     topLevelClass = WorkManagerInitializerEntryPoint.class
)
@EntryPoint
@InstallIn({SingletonComponent.class})
public interface HiltWrapper_WorkManagerInitializerEntryPoint extends WorkManagerInitializerEntryPoint {
}
