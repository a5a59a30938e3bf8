/*
 * Entry point installed in the fragment component; its single method is what
 * Hilt_SchedulesDirectionsBottomSheetFragment.inject calls, after casting the component, to hand
 * over the fragment for field injection.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SchedulesDirectionsBottomSheetFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SchedulesDirectionsBottomSheetFragment_GeneratedInjector {
  void injectSchedulesDirectionsBottomSheetFragment(
      SchedulesDirectionsBottomSheetFragment schedulesDirectionsBottomSheetFragment);
}
