/*
 * Base class for AccountValidationActivity that runs Hilt field injection when a context becomes
 * available to the activity. Both constructors register the listener, and inject casts the
 * activity's component to AccountValidationActivity_GeneratedInjector and passes it the activity.
 */
package fr.galrotec.feature.account.management.ui.validation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class Hilt_AccountValidationActivity extends BaseActivity {
  /**
   * Keeps injection to one run per activity, because inject overrides a BaseActivity method and
   * callers other than the listener can reach it.
   */
  private boolean injected = false;

  Hilt_AccountValidationActivity() {
    super();
    _initHiltInternal();
  }

  Hilt_AccountValidationActivity(int contentLayoutId) {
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
    if (!injected) {
      // Set before injecting, so any repeated call returns at once.
      injected = true;
      ((AccountValidationActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAccountValidationActivity((AccountValidationActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
