/*
 * Activity base that injects TicketsActivity's dependencies once a context becomes available. The
 * constructor registers a listener that calls inject(). The injected flag makes inject() run its
 * body once, so later calls, whether from the listener or a subclass, do nothing.
 */
package fr.galrotec.feature.tickets.common.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.feature.bottom.navigation.ui.BottomNavComponentActivity;

public abstract class TicketsActivityHiltBase extends BottomNavComponentActivity {
  private boolean injected = false;

  TicketsActivityHiltBase(int contentLayoutId) {
    super(contentLayoutId);
    // Registering in the constructor ensures the listener is in place before the activity receives
    // its context.
    _initHiltInternal();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call also returns without injecting
      // twice.
      injected = true;
      ((TicketsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTicketsActivity(((TicketsActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
      new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(final Context context) {
          inject();
        }
      }
    );
  }
}
