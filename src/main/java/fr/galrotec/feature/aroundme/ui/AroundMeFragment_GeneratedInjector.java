/*
 * Declares the Hilt entry point, installed in the fragment component, through which that component
 * injects an AroundMeFragment's fields.
 */
package fr.galrotec.feature.aroundme.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AroundMeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AroundMeFragment_GeneratedInjector {
  void injectAroundMeFragment(AroundMeFragment aroundMeFragment);
}
