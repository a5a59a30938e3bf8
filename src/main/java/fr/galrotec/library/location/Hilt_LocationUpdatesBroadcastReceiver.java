/*
 * Injects the fields of LocationUpdatesBroadcastReceiver the first time it receives a broadcast.
 * It gets the application's component from the Context and asks it to fill the receiver, then
 * records that this is done.
 */
package fr.galrotec.library.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_LocationUpdatesBroadcastReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectLock = new Object();

  protected void inject(Context context) {
    // Double-checked locking: the volatile flag skips the lock once set. The second check inside
    // the lock stops two concurrent first calls from injecting twice.
    if (!injected) {
      synchronized (injectLock) {
        if (!injected) {
          ((LocationUpdatesBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectLocationUpdatesBroadcastReceiver(UnsafeCasts.<LocationUpdatesBroadcastReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }

  /**
   * Subclasses that override onReceive must call super, or their fields are never set.
   */
  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }
}
