/*
 * Hilt entry point installed in the fragment component, through which the component injects the
 * dependencies of a TicketsHistoryInvoiceFragment via injectTicketsHistoryInvoiceFragment.
 */
package fr.galrotec.feature.tickets.history.ui.invoice;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsHistoryInvoiceFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsHistoryInvoiceFragment_GeneratedInjector {
  void injectTicketsHistoryInvoiceFragment(TicketsHistoryInvoiceFragment fragment);
}
