/*
 * Hilt entry point installed in the fragment component, whose single method fills the injected
 * members of a TicketsExpiredTokenFragment; the fragment base calls it from inject.
 */
package fr.galrotec.feature.tickets.account.ui.token;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = TicketsExpiredTokenFragment.class)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface TicketsExpiredTokenFragment_GeneratedInjector {
    void injectTicketsExpiredTokenFragment(TicketsExpiredTokenFragment ticketsExpiredTokenFragment);
}
