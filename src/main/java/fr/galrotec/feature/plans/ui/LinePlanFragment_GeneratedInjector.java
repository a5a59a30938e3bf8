/*
 * Entry point installed in the fragment component; the component implements its single method to
 * fill a LinePlanFragment's injected fields.
 */
package fr.galrotec.feature.plans.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LinePlanFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LinePlanFragment_GeneratedInjector {
  void injectLinePlanFragment(LinePlanFragment linePlanFragment);
}
