/*
 * Entry point installed in the fragment component; Hilt_MaasHistoryFragment casts its component to
 * this interface and uses its single method to inject a MaasHistoryFragment.
 */
package fr.galrotec.feature.maas.history.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MaasHistoryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MaasHistoryFragment_GeneratedInjector {
  void injectMaasHistoryFragment(MaasHistoryFragment maasHistoryFragment);
}
