/*
 * Abstract base for AccountDetailsWebActivity with the same flow. Each constructor registers a
 * context-available listener that triggers inject, which casts this activity to its component
 * holder and injects this instance through the generated AccountDetailsWebActivity injector.
 */
package fr.galrotec.library.account.details.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class Hilt_AccountDetailsWebActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AccountDetailsWebActivity() {
    _initHiltInternal();
  }

  Hilt_AccountDetailsWebActivity(int contentLayoutId) {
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
    // The flag is set before the injector runs, so a repeated callback or a direct call does not
    // inject a second time.
    if (!injected) {
      injected = true;
      ((AccountDetailsWebActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAccountDetailsWebActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
