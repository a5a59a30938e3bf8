/*
 * Entry point installed in Hilt's ServiceComponent. The component implements it, so
 * Hilt_SyncRemoteConfigJobService can cast its component to this type and inject itself in
 * onCreate.
 */
package fr.galrotec.app.android.sync.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SyncRemoteConfigJobService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface SyncRemoteConfigJobService_GeneratedInjector {
  void injectSyncRemoteConfigJobService(SyncRemoteConfigJobService syncRemoteConfigJobService);
}
