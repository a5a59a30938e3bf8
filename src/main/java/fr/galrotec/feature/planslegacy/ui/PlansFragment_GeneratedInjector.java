/*
 * Declares the fragment-component entry point that PlansFragmentBase uses to have the component
 * inject a PlansFragment.
 */
package fr.galrotec.feature.planslegacy.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlansFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlansFragment_GeneratedInjector {
  void injectPlansFragment(PlansFragment plansFragment);
}
