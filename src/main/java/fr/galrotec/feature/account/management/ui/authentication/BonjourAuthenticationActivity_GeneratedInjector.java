/*
 * Hilt entry point installed in the activity component. Hilt_BonjourAuthenticationActivity reaches
 * it through the component to fill the fields of BonjourAuthenticationActivity.
 */
package fr.galrotec.feature.account.management.ui.authentication;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BonjourAuthenticationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BonjourAuthenticationActivity_GeneratedInjector {
  void injectBonjourAuthenticationActivity(BonjourAuthenticationActivity bonjourAuthenticationActivity);
}
