package com.calvevel.map.base.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the fragment component; its one method injects a CalvevelMapFragment's fields.
 */
@OriginatingElement(
    topLevelClass = CalvevelMapFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CalvevelMapFragment_GeneratedInjector {
  void injectCalvevelMapFragment(CalvevelMapFragment calvevelMapFragment);
}
