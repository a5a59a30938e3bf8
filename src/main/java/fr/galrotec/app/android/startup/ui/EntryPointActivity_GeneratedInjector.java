/*
 * Declares the activity-level Hilt entry point that Hilt_EntryPointActivity.inject uses to hand an
 * EntryPointActivity to the component for field injection.
 */
package fr.galrotec.app.android.startup.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EntryPointActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface EntryPointActivity_GeneratedInjector {
  void injectEntryPointActivity(EntryPointActivity entryPointActivity);
}
