/*
 * Base for AlertConsentActivity that triggers member injection once the activity's context is
 * ready. Both constructors register a context listener that calls inject. The injected flag turns
 * every later call into a no-op, including any call from BaseActivity.
 */
package fr.galrotec.feature.user.alerts.ui.consent;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class Hilt_AlertConsentActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AlertConsentActivity() {
    super();
    _internalInitHiltContextListener();
  }

  Hilt_AlertConsentActivity(int contentLayoutId) {
    super(contentLayoutId);
    _internalInitHiltContextListener();
  }

  // Runs injection as soon as the activity's context becomes available.
  private void _internalInitHiltContextListener() {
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
      // The flag is set before injecting, so a re-entrant call made during injection also returns
      // early. The casts require this object to implement GeneratedComponentManagerHolder at
      // runtime, and its component to implement AlertConsentActivity_GeneratedInjector; otherwise
      // a ClassCastException is thrown.
      injected = true;
      ((AlertConsentActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectAlertConsentActivity((AlertConsentActivity) UnsafeCasts.<Object>unsafeCast(this));
    };
  }
}
