/*
 * Gives LineAlertEditionActivity its field injection. Both constructors register a listener that
 * calls inject once the activity's context becomes available, and inject fills the activity's
 * fields from its activity component through LineAlertEditionActivity_GeneratedInjector.
 */
package fr.galrotec.feature.user.alerts.ui.edit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class Hilt_LineAlertEditionActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_LineAlertEditionActivity() {
    super();
    registerContextListener();
  }

  Hilt_LineAlertEditionActivity(int contentLayoutId) {
    super(contentLayoutId);
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag makes injection run at most once per instance, even if the context callback fires
    // again or a subclass calls inject itself.
    if (!injected) {
      injected = true;
      ((LineAlertEditionActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLineAlertEditionActivity((LineAlertEditionActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
