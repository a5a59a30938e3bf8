/*
 * Declares a fragment-component entry point whose single method injects the members of a
 * TicketsPaymentWebViewFragment using the fragment component's bindings.
 */
package fr.galrotec.feature.tickets.payment.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TicketsPaymentWebViewFragment.class
)
public interface TicketsPaymentWebViewFragment_GeneratedInjector {
  void injectTicketsPaymentWebViewFragment(
      TicketsPaymentWebViewFragment ticketsPaymentWebViewFragment);
}
