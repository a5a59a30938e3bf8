package fr.galrotec.feature.account.menu.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

/**
 * Base that injects the activity once a context is available, before subclass code reads its
 * injected fields.
 */
public abstract class Hilt_AccountMenuActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AccountMenuActivity() {
    _initHiltInternal();
  }

  Hilt_AccountMenuActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered during construction so that injection runs on the first context callback.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_AccountMenuActivity.this.inject();
      }
    });
  }

  /**
   * Applies Android injection for this Activity. This is called after this injector's ancestors have
   * been injected and before this injector's descendants have been injected.
   */
  @Override
  protected void inject() {
    // The flag turns repeated calls, whether from the listener or from subclasses, into no-ops.
    if (!injected) {
      injected = true;
      ((AccountMenuActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAccountMenuActivity(UnsafeCasts.<AccountMenuActivity>unsafeCast(this));
    }
  }
}
