/*
 * Base class for PrivacyActivity that fills its fields once a Context is available. Each
 * constructor registers a listener that calls inject(). inject() takes the activity's component,
 * casts it to PrivacyActivity_GeneratedInjector and passes this object, cast to PrivacyActivity,
 * to injectPrivacyActivity.
 */
package fr.galrotec.feature.cmp.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class Hilt_PrivacyActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_PrivacyActivity() {
    super();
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
    // The flag makes injection run only once, even if the context listener fires again.
    if (!injected) {
      injected = true;
      ((PrivacyActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPrivacyActivity(UnsafeCasts.<PrivacyActivity>unsafeCast(this));
    }
  }

  Hilt_PrivacyActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }
}
