/*
 * Fragment-component entry point through which HiltFragmentBase.inject() asks Hilt to fill the
 * injected members of a TicketsOnboardingFragment.
 */
package fr.galrotec.feature.tickets.onboarding.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsOnboardingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsOnboardingFragment_GeneratedInjector {
  void injectTicketsOnboardingFragment(TicketsOnboardingFragment ticketsOnboardingFragment);
}
