/*
 * Declares the entry point through which Hilt_SchedulesDirectionsBottomSheetFragment asks its
 * component to inject SchedulesDirectionsBottomSheetFragment.
 */
package fr.galrotec.feature.schedules.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in FragmentComponent, so injection draws on bindings available at fragment level.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SchedulesDirectionsBottomSheetFragment.class
)
public interface SchedulesDirectionsBottomSheetFragment_GeneratedInjector {
  /**
   * Called from the once-only guard in Hilt_SchedulesDirectionsBottomSheetFragment.inject().
   */
  void injectSchedulesDirectionsBottomSheetFragment(
      SchedulesDirectionsBottomSheetFragment schedulesDirectionsBottomSheetFragment);
}
