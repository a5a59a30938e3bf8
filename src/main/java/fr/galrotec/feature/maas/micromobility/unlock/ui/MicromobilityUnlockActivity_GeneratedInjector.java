/*
 * Declares the entry point, installed in ActivityComponent rather than FragmentComponent, through
 * which Hilt_MicromobilityUnlockActivity injects MicromobilityUnlockActivity.
 */
package fr.galrotec.feature.maas.micromobility.unlock.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MicromobilityUnlockActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MicromobilityUnlockActivity_GeneratedInjector {
  /**
   * Called from the activity base's inject, which runs it only once.
   */
  void injectMicromobilityUnlockActivity(MicromobilityUnlockActivity micromobilityUnlockActivity);
}
