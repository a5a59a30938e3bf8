/*
 * Declares the entry point through which Hilt_SchedulesLineDetailFragment asks its component to
 * inject SchedulesLineDetailFragment.
 */
package fr.galrotec.feature.schedules.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in FragmentComponent, so injection uses bindings available at fragment level.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SchedulesLineDetailFragment.class
)
public interface SchedulesLineDetailFragment_GeneratedInjector {
  /**
   * Called only from the once-only guard in Hilt_SchedulesLineDetailFragment.inject().
   */
  void injectSchedulesLineDetailFragment(SchedulesLineDetailFragment schedulesLineDetailFragment);
}
