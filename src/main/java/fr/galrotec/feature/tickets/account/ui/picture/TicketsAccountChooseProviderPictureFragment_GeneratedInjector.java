/*
 * Declares the Hilt FragmentComponent entry point whose single method receives a
 * TicketsAccountChooseProviderPictureFragment when its base class injects it on attach.
 */
package fr.galrotec.feature.tickets.account.ui.picture;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketsAccountChooseProviderPictureFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TicketsAccountChooseProviderPictureFragment_GeneratedInjector {
  void injectTicketsAccountChooseProviderPictureFragment(
      TicketsAccountChooseProviderPictureFragment ticketsAccountChooseProviderPictureFragment);
}
