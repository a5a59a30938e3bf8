package fr.galrotec.library.map.sdk.calvevel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in FragmentComponent; CalvevelMapFragmentHiltBase.inject() casts the component to this
 * interface to inject fields.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CalvevelMapFragment.class
)
public interface CalvevelMapFragment_GeneratedInjector {
  void injectCalvevelMapFragment(CalvevelMapFragment calvevelMapFragment);
}
