/*
 * Entry point installed in Hilt's ServiceComponent. The component implements it, so
 * Hilt_SyncAccountJobService can cast its component to this type and call the inject method on
 * itself.
 */
package fr.galrotec.app.android.sync.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SyncAccountJobService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface SyncAccountJobService_GeneratedInjector {
  void injectSyncAccountJobService(SyncAccountJobService syncAccountJobService);
}
