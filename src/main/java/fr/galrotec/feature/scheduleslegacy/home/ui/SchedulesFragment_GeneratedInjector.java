/*
 * Entry point installed in the fragment component. Hilt_SchedulesFragment casts the component to
 * it to inject the fields of SchedulesFragment.
 */
package fr.galrotec.feature.scheduleslegacy.home.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SchedulesFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface SchedulesFragment_GeneratedInjector {
  void injectSchedulesFragment(SchedulesFragment schedulesFragment);
}
