/*
 * Base class for CrisisWebActivity that starts Hilt field injection as soon as the activity gains
 * a context. Each constructor does this by registering a listener. inject casts the activity to a
 * component holder and calls the generated injector on it.
 */
package fr.galrotec.app.android.homelegacy.crisis.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class Hilt_CrisisWebActivity extends BaseActivity {
  /**
   * Ensures injection runs only once, even if inject is reached more than once.
   */
  private boolean injected = false;

  Hilt_CrisisWebActivity() {
    _initHiltInternal();
  }

  Hilt_CrisisWebActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener fires when a context becomes available, which is the earliest point at which
    // the component can be reached.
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
      // The flag is set before injecting, so a re-entrant call made during injection is ignored.
      injected = true;
      ((CrisisWebActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectCrisisWebActivity(UnsafeCasts.<CrisisWebActivity>unsafeCast(this));
    }
  }
}
