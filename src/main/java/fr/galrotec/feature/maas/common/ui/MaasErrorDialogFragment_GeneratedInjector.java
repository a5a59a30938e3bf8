/*
 * Entry point on the fragment component that injects MaasErrorDialogFragment's members;
 * Hilt_MaasErrorDialogFragment calls it through a cast of its component.
 */
package fr.galrotec.feature.maas.common.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MaasErrorDialogFragment.class
)
@GeneratedEntryPoint
public interface MaasErrorDialogFragment_GeneratedInjector {
  void injectMaasErrorDialogFragment(MaasErrorDialogFragment maasErrorDialogFragment);
}
