/*
 * Entry point installed in the service component; Hilt_RatpFirebaseMessagingService casts its
 * component to this interface and calls the method to set the service's fields.
 */
package fr.galrotec.feature.notification.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RatpFirebaseMessagingService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface RatpFirebaseMessagingService_GeneratedInjector {
  void injectRatpFirebaseMessagingService(RatpFirebaseMessagingService ratpFirebaseMessagingService);
}
