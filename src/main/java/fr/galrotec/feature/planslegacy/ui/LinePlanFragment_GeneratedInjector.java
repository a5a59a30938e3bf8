/*
 * Declares the fragment-component entry point that LinePlanFragmentBase casts the component to in
 * order to inject a LinePlanFragment.
 */
package fr.galrotec.feature.planslegacy.ui;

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
