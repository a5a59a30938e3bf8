/*
 * Base activity that injects AppInitializationActivity's fields once a context becomes available.
 * Both constructors register a listener that calls inject. The injected flag keeps repeated calls,
 * from the listener or from BaseActivity, from running the injection again.
 */
package fr.galrotec.app.android.startup.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class Hilt_AppInitializationActivity extends BaseActivity {
  /**
   * This flag starts false and is set only inside inject, before the component call, so a second
   * call does nothing.
   */
  private boolean injected = false;

  Hilt_AppInitializationActivity() {
    _initHiltInternal();
  }

  Hilt_AppInitializationActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  /**
   * Injection is deferred to the context-available callback, because the activity component cannot
   * be reached during construction.
   */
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
    // The flag is set before the cast and the call, so a later call skips injection even if this
    // one threw.
    if (!injected) {
      injected = true;
      ((AppInitializationActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectAppInitializationActivity(UnsafeCasts.<AppInitializationActivity>unsafeCast(this));
    }
  }
}
