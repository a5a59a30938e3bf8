/*
 * Declares the entry point, installed in the singleton component.
 * Hilt_LocationUpdatesBroadcastReceiver casts the component to this type and calls it to inject
 * the receiver's fields.
 */
package fr.galrotec.library.location;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LocationUpdatesBroadcastReceiver.class
)
@InstallIn(SingletonComponent.class)
@GeneratedEntryPoint
public interface LocationUpdatesBroadcastReceiver_GeneratedInjector {
  void injectLocationUpdatesBroadcastReceiver(
      LocationUpdatesBroadcastReceiver locationUpdatesBroadcastReceiver);
}
