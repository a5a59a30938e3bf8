/*
 * Entry point installed in the fragment component; the component implements its only method to
 * fill a PlansLinesFragment's injected fields.
 */
package fr.galrotec.feature.plans.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlansLinesFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlansLinesFragment_GeneratedInjector {
  void injectPlansLinesFragment(PlansLinesFragment plansLinesFragment);
}
