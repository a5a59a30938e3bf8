/*
 * Declares the fragment-component entry point through which PlansLineSearchFragmentBase has the
 * component fill in a PlansLineSearchFragment's fields.
 */
package fr.galrotec.feature.planslegacy.ui;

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
