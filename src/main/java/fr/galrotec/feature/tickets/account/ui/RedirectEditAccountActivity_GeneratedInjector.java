/*
 * Entry-point interface installed in Hilt's ActivityComponent. Casting the component to this type
 * exposes the one method that fills RedirectEditAccountActivity's injected members.
 */
package fr.galrotec.feature.tickets.account.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RedirectEditAccountActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RedirectEditAccountActivity_GeneratedInjector {
  void injectRedirectEditAccountActivity(RedirectEditAccountActivity redirectEditAccountActivity);
}
