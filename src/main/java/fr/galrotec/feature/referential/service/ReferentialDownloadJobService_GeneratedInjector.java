/*
 * Entry point installed in Hilt's ServiceComponent. The service base class casts its component to
 * this interface and calls its single method to have ReferentialDownloadJobService's fields
 * filled.
 */
package fr.galrotec.feature.referential.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ReferentialDownloadJobService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface ReferentialDownloadJobService_GeneratedInjector {
  void injectReferentialDownloadJobService(ReferentialDownloadJobService referentialDownloadJobService);
}
