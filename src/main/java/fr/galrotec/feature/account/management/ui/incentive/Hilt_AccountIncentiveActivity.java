/*
 * Base class for AccountIncentiveActivity that starts Hilt injection as soon as the activity's
 * context is available. Each constructor registers a context-available listener that calls
 * inject(). inject() reaches the activity component only on its first run, so a repeated call does
 * not reassign fields.
 */
package fr.galrotec.feature.account.management.ui.incentive;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class Hilt_AccountIncentiveActivity extends BaseActivity {
  /**
   * Set before the component call, which makes every later inject() call a no-op.
   */
  private boolean injected = false;

  Hilt_AccountIncentiveActivity() {
    super();
    _initHiltInternal();
  }

  Hilt_AccountIncentiveActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Casts this to a component holder to obtain the activity component, then passes the concrete
    // activity to its entry point.
    if (!injected) {
      injected = true;
      ((AccountIncentiveActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAccountIncentiveActivity(UnsafeCasts.<AccountIncentiveActivity>unsafeCast(this));
    }
  }
}
