/*
 * Entry point installed in FragmentComponent. Hilt_HomeFragment casts its component to this
 * interface and calls injectHomeFragment to fill HomeFragment's injected fields.
 */
package fr.galrotec.app.android.homelegacy.main.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
