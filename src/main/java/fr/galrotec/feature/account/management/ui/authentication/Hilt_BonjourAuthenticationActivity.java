/*
 * Base class for BonjourAuthenticationActivity that triggers Hilt injection once the activity has
 * a context. Both constructors register a listener. The listener calls inject() when the context
 * becomes available during activity creation, so the injected fields are set before the subclass
 * uses them.
 */
package fr.galrotec.feature.account.management.ui.authentication;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class Hilt_BonjourAuthenticationActivity extends BaseActivity {
  /**
   * Flipped to true before the component call, so any later call to inject() does nothing.
   */
  private boolean injected = false;

  Hilt_BonjourAuthenticationActivity() {
    super();
    _initHiltInternal();
  }

  Hilt_BonjourAuthenticationActivity(int contentLayoutId) {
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
    // Reaches the activity component by casting this to a component holder, then hands the
    // concrete activity to the entry point to fill its fields.
    if (!injected) {
      injected = true;
      ((BonjourAuthenticationActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBonjourAuthenticationActivity(UnsafeCasts.<BonjourAuthenticationActivity>unsafeCast(this));
    }
  }
}
