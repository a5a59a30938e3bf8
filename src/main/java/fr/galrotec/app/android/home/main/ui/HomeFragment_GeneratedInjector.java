package fr.galrotec.app.android.home.main.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects {@link HomeFragment}.
 */
@OriginatingElement(
    topLevelClass = HomeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HomeFragment_GeneratedInjector {
  /**
   * Implemented by the fragment component. Hilt_HomeFragment.inject() casts generatedComponent()
   * to this interface.
   */
  void injectHomeFragment(HomeFragment homeFragment);
}
