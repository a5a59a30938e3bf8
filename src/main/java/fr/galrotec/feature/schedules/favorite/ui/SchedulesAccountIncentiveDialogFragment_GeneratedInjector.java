/*
 * Declares the Hilt entry point, installed in FragmentComponent, through which the fragment
 * component injects the fields of a SchedulesAccountIncentiveDialogFragment. Its one method takes
 * the fragment to fill in.
 */
package fr.galrotec.feature.schedules.favorite.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SchedulesAccountIncentiveDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SchedulesAccountIncentiveDialogFragment_GeneratedInjector {
  void injectSchedulesAccountIncentiveDialogFragment(
      SchedulesAccountIncentiveDialogFragment schedulesAccountIncentiveDialogFragment);
}
