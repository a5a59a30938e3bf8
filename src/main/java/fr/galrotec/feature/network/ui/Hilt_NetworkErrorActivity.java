/*
 * Base for NetworkErrorActivity that fills its fields from the activity component as soon as a
 * context is available. Both constructors register the same context listener, and that listener
 * calls inject(). The injected flag makes every call after the first do nothing.
 */
package fr.galrotec.feature.network.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class Hilt_NetworkErrorActivity extends BaseActivity {
  /**
   * Set before the component call, so a later inject() from the listener or from a subclass never
   * injects the fields twice.
   */
  private boolean injected = false;

  Hilt_NetworkErrorActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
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
      injected = true;
      ((NetworkErrorActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectNetworkErrorActivity(UnsafeCasts.<NetworkErrorActivity>unsafeCast(this));
    }
  }

  Hilt_NetworkErrorActivity(int layoutResId) {
    super(layoutResId);
    registerContextListener();
  }
}
