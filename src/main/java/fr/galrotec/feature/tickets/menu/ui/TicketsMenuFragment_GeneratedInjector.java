/*
 * Entry point in the fragment component. The base class casts its component to this type to inject
 * TicketsMenuFragment's fields.
 */
package fr.galrotec.feature.tickets.menu.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for setting fields into a Fragment.
 */
@OriginatingElement(
    topLevelClass = TicketsMenuFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsMenuFragment_GeneratedInjector {
  void injectTicketsMenuFragment(TicketsMenuFragment fragmentIn);
}
