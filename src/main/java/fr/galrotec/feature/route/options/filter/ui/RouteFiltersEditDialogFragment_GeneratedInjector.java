/*
 * Declares the one injection method that the fragment component exposes. The base fragment class
 * casts its component to this interface and calls the method on first attach to fill the
 * fragment's fields.
 */
package fr.galrotec.feature.route.options.filter.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RouteFiltersEditDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface RouteFiltersEditDialogFragment_GeneratedInjector {
  void injectRouteFiltersEditDialogFragment(RouteFiltersEditDialogFragment routeFiltersEditDialogFragment);
}
