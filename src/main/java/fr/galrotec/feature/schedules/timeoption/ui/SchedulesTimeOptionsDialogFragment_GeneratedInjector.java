/*
 * Hilt entry point, installed in the fragment component.
 * Hilt_SchedulesTimeOptionsDialogFragment.inject casts the component to this type to inject
 * SchedulesTimeOptionsDialogFragment's fields.
 */
package fr.galrotec.feature.schedules.timeoption.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SchedulesTimeOptionsDialogFragment.class
)
public interface SchedulesTimeOptionsDialogFragment_GeneratedInjector {
  void injectSchedulesTimeOptionsDialogFragment(
      SchedulesTimeOptionsDialogFragment schedulesTimeOptionsDialogFragment);
}
