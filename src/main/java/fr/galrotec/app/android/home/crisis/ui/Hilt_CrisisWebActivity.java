/*
 * Adds Hilt member injection to CrisisWebActivity: each constructor registers a listener that
 * calls inject() once a context becomes available, and inject() asks the activity's component for
 * the CrisisWebActivity injector and runs it on this instance.
 */
package fr.galrotec.app.android.home.crisis.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class Hilt_CrisisWebActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_CrisisWebActivity() {
    _initHiltInternal();
  }

  Hilt_CrisisWebActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  /**
   * register an <code>OnContextAvailableListener</code> for adding the
   * <code>inject()</code> call into <code>onCreate()</code>.
   */
  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag keeps injection to a single run even if inject() is reached again through the
    // listener or another caller.
    if (!injected) {
      injected = true;
      ((CrisisWebActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectCrisisWebActivity(UnsafeCasts.<CrisisWebActivity>unsafeCast(this));
    }
  }
}
