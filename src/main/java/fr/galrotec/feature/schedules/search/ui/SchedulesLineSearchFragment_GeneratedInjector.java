/*
 * Declares an entry point installed in Hilt's FragmentComponent, whose one method lets that
 * component set the injected fields of a given SchedulesLineSearchFragment.
 */
package fr.galrotec.feature.schedules.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SchedulesLineSearchFragment.class)
public interface SchedulesLineSearchFragment_GeneratedInjector {
  void injectSchedulesLineSearchFragment(SchedulesLineSearchFragment schedulesLineSearchFragment);
}
