/*
 * Base class for RatingActivity that injects the activity's fields once a context exists. Each
 * constructor registers a context listener. When the listener fires, it calls inject, which casts
 * the activity's component to RatingActivity_GeneratedInjector and asks it to inject this
 * activity.
 */
package fr.galrotec.feature.rating.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class Hilt_RatingActivity extends BaseActivity {
  /**
   * Set on the first inject call, so fields are injected at most once even if inject is reached
   * again.
   */
  private boolean injected = false;

  Hilt_RatingActivity() {
    super();
    // Registration happens in the constructor so the listener is in place before the activity's
    // context becomes available.
    _initHiltInternal();
  }

  Hilt_RatingActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  // Injects dependencies as soon as a context is available.
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_RatingActivity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag is set before injection runs, so a nested call returns without injecting twice. The
    // casts require this object to be a RatingActivity whose component implements the injector
    // interface; otherwise a ClassCastException is thrown.
    if (!injected) {
      injected = true;
      ((RatingActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRatingActivity((RatingActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
