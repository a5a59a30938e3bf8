/*
 * Entry point installed in the fragment component. TicketsPhoneIncompatibleHiltBase casts its
 * component to this interface to inject a TicketsPhoneIncompatibleNoNfcFragment.
 */
package fr.galrotec.feature.tickets.common.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsPhoneIncompatibleNoNfcFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsPhoneIncompatibleNoNfcFragment_GeneratedInjector {
  void injectTicketsPhoneIncompatibleNoNfcFragment(
      TicketsPhoneIncompatibleNoNfcFragment ticketsPhoneIncompatibleNoNfcFragment);
}
