/*
 * Hilt entry point in FragmentComponent whose single method lets the fragment component inject the
 * members of a SchedulesFavoritesFragment instance.
 */
package fr.galrotec.feature.schedules.favorite.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SchedulesFavoritesFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SchedulesFavoritesFragment_GeneratedInjector {
  void injectSchedulesFavoritesFragment(SchedulesFavoritesFragment schedulesFavoritesFragment);
}
