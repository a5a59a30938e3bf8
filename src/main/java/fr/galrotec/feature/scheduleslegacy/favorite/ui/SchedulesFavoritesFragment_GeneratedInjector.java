/*
 * Entry point in the fragment component through which the base class's inject step writes the
 * dependencies of a SchedulesFavoritesFragment.
 */
package fr.galrotec.feature.scheduleslegacy.favorite.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SchedulesFavoritesFragment.class
)
@GeneratedEntryPoint
@InstallIn({
    FragmentComponent.class
})
public interface SchedulesFavoritesFragment_GeneratedInjector {
  void injectSchedulesFavoritesFragment(SchedulesFavoritesFragment schedulesFavoritesFragment);
}
