/*
 * Hilt entry point for the fragment component, giving it a method that fills the injected fields
 * of a SchedulesSearchFragment passed in.
 */
package fr.galrotec.feature.schedules.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SchedulesSearchFragment.class)
public interface SchedulesSearchFragment_GeneratedInjector {
  void injectSchedulesSearchFragment(SchedulesSearchFragment schedulesSearchFragment);
}
