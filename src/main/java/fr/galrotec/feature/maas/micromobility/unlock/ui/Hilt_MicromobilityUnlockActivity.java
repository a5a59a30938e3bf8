/*
 * Injects MicromobilityUnlockActivity's Hilt-provided fields once the activity's context becomes
 * available. Both constructors register a listener whose callback calls inject, and the injected
 * flag stops repeated callbacks from injecting again.
 */
package fr.galrotec.feature.maas.micromobility.unlock.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class Hilt_MicromobilityUnlockActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_MicromobilityUnlockActivity() {
    super();
    // Because the listener is registered at construction, injection runs when the context is
    // available, without any subclass lifecycle override having to call it.
    registerContextListener();
  }

  Hilt_MicromobilityUnlockActivity(int contentLayoutId) {
    super(contentLayoutId);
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
      // Flag first, then inject. The cast requires this object to be a
      // GeneratedComponentManagerHolder whose component implements
      // MicromobilityUnlockActivity_GeneratedInjector.
      injected = true;
      ((MicromobilityUnlockActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMicromobilityUnlockActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
