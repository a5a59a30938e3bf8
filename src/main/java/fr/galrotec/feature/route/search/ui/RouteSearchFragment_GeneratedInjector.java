/*
 * Declares the single injection method the fragment component exposes;
 * Hilt_RouteSearchFragment.inject() calls it with the fragment to fill its fields.
 */
package fr.galrotec.feature.route.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RouteSearchFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RouteSearchFragment_GeneratedInjector {
  void injectRouteSearchFragment(RouteSearchFragment routeSearchFragment);
}
