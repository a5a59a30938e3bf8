/*
 * Entry point installed in the activity component; Hilt_NetworkErrorActivity casts its component
 * to this interface and calls the method to set a NetworkErrorActivity's fields.
 */
package fr.galrotec.feature.network.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NetworkErrorActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NetworkErrorActivity_GeneratedInjector {
  void injectNetworkErrorActivity(NetworkErrorActivity networkErrorActivity);
}
