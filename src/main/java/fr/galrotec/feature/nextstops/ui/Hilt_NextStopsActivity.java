/*
 * Base class for NextStopsActivity that runs Hilt field injection once the activity's context
 * becomes available. Both constructors register a context-available listener that calls inject.
 * inject casts this activity to a GeneratedComponentManagerHolder, gets its component and hands
 * the activity to NextStopsActivity_GeneratedInjector.
 */
package fr.galrotec.feature.nextstops.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class Hilt_NextStopsActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_NextStopsActivity() {
    _initHiltInternal();
  }

  Hilt_NextStopsActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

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
    // The injected flag makes repeat calls, from the listener or from a subclass, do nothing after
    // the first.
    if (!injected) {
      injected = true;
      ((NextStopsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectNextStopsActivity(UnsafeCasts.<NextStopsActivity>unsafeCast(this));
    }
  }
}
