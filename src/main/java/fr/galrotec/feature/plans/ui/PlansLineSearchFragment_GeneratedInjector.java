/*
 * Entry point in the fragment component; the component implements its single method to inject the
 * fields of a PlansLineSearchFragment.
 */
package fr.galrotec.feature.plans.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlansLineSearchFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlansLineSearchFragment_GeneratedInjector {
  void injectPlansLineSearchFragment(PlansLineSearchFragment plansLineSearchFragment);
}
