/*
 * Declares the entry point through which the fragment component injects
 * RouteTimeOptionsDialogFragment; Hilt_RouteTimeOptionsDialogFragment.inject casts the component
 * to this interface and passes itself to its single method.
 */
package fr.galrotec.feature.route.options.time.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RouteTimeOptionsDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RouteTimeOptionsDialogFragment_GeneratedInjector {
  void injectRouteTimeOptionsDialogFragment(
      RouteTimeOptionsDialogFragment routeTimeOptionsDialogFragment);
}
