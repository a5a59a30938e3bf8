/*
 * Fragment-component entry point. Hilt_RouteFragment casts its component to this type and calls
 * injectRouteFragment once to fill the fragment's members.
 */
package fr.galrotec.feature.itineraries.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RouteFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RouteFragment_GeneratedInjector {
  void injectRouteFragment(RouteFragment routeFragment);
}
