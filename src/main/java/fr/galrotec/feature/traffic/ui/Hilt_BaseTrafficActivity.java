package fr.galrotec.feature.traffic.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.feature.bottom.navigation.ui.BottomNavigationActivity;

/**
 * Base for TrafficActivity. Injection runs when the context becomes available, during
 * super.onCreate, so subclass onCreate code already sees injected members. The component manager
 * is BaseActivity's, whose Hilt base this class extends through BottomNavigationActivity.
 */
public abstract class Hilt_BaseTrafficActivity extends BottomNavigationActivity<TrafficFragment> {
  /**
   * Guards inject() so members are injected at most once per instance.
   */
  private boolean injected = false;

  Hilt_BaseTrafficActivity(int contentLayoutId) {
    super(contentLayoutId);
    addContextListener();
  }

  private void addContextListener() {
    // Injects the activity as soon as a context is available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * The cast assumes this instance is a TrafficActivity; any other subclass fails with
   * ClassCastException.
   */
  @Override
  protected void inject() {
    if (!injected) {
      // Set before injecting, so a reentrant call does not inject twice.
      injected = true;
      ((TrafficActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTrafficActivity(UnsafeCasts.<TrafficActivity>unsafeCast(this));
    }
  }
}
