/*
 * Hilt entry point installed in the activity component; Hilt_AccountMenuActivity.inject casts the
 * generated component to this type and calls it to fill the activity's injected fields.
 */
package fr.galrotec.feature.account.menu.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AccountMenuActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AccountMenuActivity_GeneratedInjector {
  void injectAccountMenuActivity(AccountMenuActivity unused);
}
