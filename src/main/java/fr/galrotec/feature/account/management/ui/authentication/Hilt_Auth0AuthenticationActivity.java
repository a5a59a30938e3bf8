/*
 * Base class for Auth0AuthenticationActivity that runs Hilt field injection once a context becomes
 * available to the activity. Both constructors register the listener, and inject casts the
 * activity's component to Auth0AuthenticationActivity_GeneratedInjector and passes it the
 * activity.
 */
package fr.galrotec.feature.account.management.ui.authentication;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class Hilt_Auth0AuthenticationActivity extends BaseActivity {
  /**
   * Keeps injection to one run per activity, because inject overrides a BaseActivity method and
   * can be reached by callers other than the listener.
   */
  private boolean injected = false;

  Hilt_Auth0AuthenticationActivity() {
    super();
    _initHiltInternal();
  }

  Hilt_Auth0AuthenticationActivity(int contentLayoutId) {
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
      // Set before injecting, so any later call returns without touching the component.
      injected = true;
      ((Auth0AuthenticationActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAuth0AuthenticationActivity((Auth0AuthenticationActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
