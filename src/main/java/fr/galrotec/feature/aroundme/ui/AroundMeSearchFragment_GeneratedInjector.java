/*
 * Declares the Hilt entry point, installed in the fragment component, that lets the component
 * inject an AroundMeSearchFragment's fields through one method.
 */
package fr.galrotec.feature.aroundme.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AroundMeSearchFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AroundMeSearchFragment_GeneratedInjector {
  void injectAroundMeSearchFragment(AroundMeSearchFragment aroundMeSearchFragment);
}
