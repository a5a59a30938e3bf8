/*
 * Hilt entry point installed in FragmentComponent, through which Hilt_NextStopsFragment.inject
 * hands a NextStopsFragment to the fragment's component for field injection.
 */
package fr.galrotec.feature.nextstops.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = NextStopsFragment.class
)
public interface NextStopsFragment_GeneratedInjector {
  void injectNextStopsFragment(NextStopsFragment fragment);
}
