/*
 * Base for CrashActivity that runs Hilt member injection once the activity's context becomes
 * available. Both constructors register the same listener, which calls inject, and the injected
 * flag makes later calls no-ops, so injection runs at most once per instance.
 */
package fr.galrotec.feature.crash.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

abstract class CrashActivityBase extends BaseActivity {
  private boolean injected = false;

  CrashActivityBase() {
    super();
    registerContextListener();
  }

  CrashActivityBase(int layoutId) {
    super(layoutId);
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
    // The flag is set before injecting, so a repeated or re-entrant call returns at once.
    if (injected) {
      return;
    }
    injected = true;
    // Assumes this object is a component holder whose component implements
    // CrashActivity_GeneratedInjector, and that it is a CrashActivity; otherwise the casts fail at
    // runtime.
    GeneratedComponentManagerHolder holder = UnsafeCasts.unsafeCast(this);
    CrashActivity_GeneratedInjector injector = ((CrashActivity_GeneratedInjector) holder.generatedComponent());
    CrashActivity crashActivity = UnsafeCasts.unsafeCast(this);
    injector.injectCrashActivity(crashActivity);
  }
}
