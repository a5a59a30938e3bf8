/*
 * Hilt entry point installed in the activity component. Hilt_AccountIncentiveActivity uses it to
 * inject the fields of AccountIncentiveActivity.
 */
package fr.galrotec.feature.account.management.ui.incentive;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AccountIncentiveActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AccountIncentiveActivity_GeneratedInjector {
  void injectAccountIncentiveActivity(AccountIncentiveActivity accountIncentiveActivity);
}
