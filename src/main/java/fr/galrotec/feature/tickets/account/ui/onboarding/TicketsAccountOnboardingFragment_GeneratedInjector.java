/*
 * Declares the entry point, installed in the Hilt FragmentComponent, that the onboarding base
 * class casts the component to when it injects a TicketsAccountOnboardingFragment.
 */
package fr.galrotec.feature.tickets.account.ui.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsAccountOnboardingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsAccountOnboardingFragment_GeneratedInjector {
  void injectTicketsAccountOnboardingFragment(
      TicketsAccountOnboardingFragment ticketsAccountOnboardingFragment);
}
