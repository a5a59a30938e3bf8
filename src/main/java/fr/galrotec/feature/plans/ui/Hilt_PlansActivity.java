/*
 * Provides field injection for PlansActivity by running Hilt's injector when the activity first
 * receives a Context. The constructor registers a context-available listener that calls inject.
 * inject casts the activity to its component holder to reach PlansActivity_GeneratedInjector.
 */
package fr.galrotec.feature.plans.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import fr.galrotec.feature.bottom.navigation.ui.BottomNavigationActivity;
import fr.galrotec.feature.planslegacy.ui.PlansFragment;

/**
 * Base for PlansActivity. The component manager is BaseActivity's; this base injects fields once a
 * Context is available.
 */
public abstract class Hilt_PlansActivity extends BottomNavigationActivity<PlansFragment> {
  /**
   * Set before injecting, so any later call to inject, from the listener or from the superclass
   * that declares it, does nothing.
   */
  private boolean injected = false;

  Hilt_PlansActivity(int contentLayoutId) {
    super(contentLayoutId);
    // Registering in the constructor ensures the listener is in place before the activity's
    // context becomes available.
    registerInjectListener();
  }

  private void registerInjectListener() {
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
      ((PlansActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectPlansActivity(UnsafeCasts.<PlansActivity>unsafeCast(this));
    }
  }
}
