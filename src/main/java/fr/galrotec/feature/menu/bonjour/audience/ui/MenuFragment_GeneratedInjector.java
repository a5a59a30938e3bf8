/*
 * Declares the entry point, installed in the fragment component, that Hilt_MenuFragment.inject
 * casts its component to in order to inject MenuFragment.
 */
package fr.galrotec.feature.menu.bonjour.audience.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MenuFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MenuFragment_GeneratedInjector {
  void injectMenuFragment(MenuFragment menuFragment);
}
