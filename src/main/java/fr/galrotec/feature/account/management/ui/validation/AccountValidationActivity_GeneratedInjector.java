/*
 * Declares the Hilt entry point in the activity component that Hilt_AccountValidationActivity
 * casts its component to, so that it can fill the fields of an AccountValidationActivity.
 */
package fr.galrotec.feature.account.management.ui.validation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AccountValidationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AccountValidationActivity_GeneratedInjector {
  void injectAccountValidationActivity(AccountValidationActivity accountValidationActivity);
}
