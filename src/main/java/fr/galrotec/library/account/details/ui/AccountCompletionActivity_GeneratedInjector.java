/*
 * Entry point in the activity component through which an AccountCompletionActivity receives its
 * injected members.
 */
package fr.galrotec.library.account.details.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = AccountCompletionActivity.class
)
public interface AccountCompletionActivity_GeneratedInjector {
  /**
   * Injects members into the given activity. It must be called with the activity before the
   * activity uses any injected member.
   */
  void injectAccountCompletionActivity(AccountCompletionActivity accountCompletionActivity);
}
