/*
 * Entry point in the fragment component; Hilt_SchedulesLineDetailFragment.inject casts the
 * component to this type and calls its one method to inject the fragment.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SchedulesLineDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SchedulesLineDetailFragment_GeneratedInjector {
  void injectSchedulesLineDetailFragment(SchedulesLineDetailFragment schedulesLineDetailFragment);
}
