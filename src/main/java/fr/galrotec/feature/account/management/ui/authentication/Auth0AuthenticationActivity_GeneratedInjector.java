/*
 * Declares the Hilt entry point installed in the activity component;
 * Hilt_Auth0AuthenticationActivity casts its component to this interface and calls its single
 * method to fill the fields of an Auth0AuthenticationActivity.
 */
package fr.galrotec.feature.account.management.ui.authentication;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = Auth0AuthenticationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface Auth0AuthenticationActivity_GeneratedInjector {
  void injectAuth0AuthenticationActivity(Auth0AuthenticationActivity auth0AuthenticationActivity);
}
