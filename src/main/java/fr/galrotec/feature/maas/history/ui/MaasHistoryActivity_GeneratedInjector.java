/*
 * Entry point installed in the activity component; Hilt_MaasHistoryActivity casts the component to
 * this interface and calls its single method to inject a MaasHistoryActivity.
 */
package fr.galrotec.feature.maas.history.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MaasHistoryActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MaasHistoryActivity_GeneratedInjector {
  void injectMaasHistoryActivity(MaasHistoryActivity maasHistoryActivity);
}
