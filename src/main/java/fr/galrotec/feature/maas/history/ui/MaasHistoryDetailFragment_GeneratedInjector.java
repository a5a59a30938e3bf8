/*
 * Entry point installed in the fragment component; Hilt_MaasHistoryDetailFragment casts its
 * component to this interface and calls the single method to inject a MaasHistoryDetailFragment.
 */
package fr.galrotec.feature.maas.history.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MaasHistoryDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MaasHistoryDetailFragment_GeneratedInjector {
  void injectMaasHistoryDetailFragment(MaasHistoryDetailFragment maasHistoryDetailFragment);
}
