/*
 * Base activity that injects HomeLegacyActivity's fields as soon as the activity has a context.
 * The constructor registers an OnContextAvailableListener that calls inject(). inject() casts this
 * object to HomeLegacyActivity, takes its component and calls injectHomeLegacyActivity once,
 * guarded by the injected flag.
 */
package fr.galrotec.app.android.homelegacy.main.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.Fragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.feature.bottom.navigation.ui.BottomNavigationActivity;

public abstract class InjectableBottomNavActivity<F extends Fragment> extends BottomNavigationActivity<F> {
  private boolean injected = false;

  InjectableBottomNavActivity(int contentLayoutId) {
    super(contentLayoutId);
    // Registered in the constructor so the listener is in place before the activity receives its
    // context.
    registerContextAvailableListener();
  }

  private void registerContextAvailableListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag makes repeated context callbacks or explicit inject() calls do nothing after the
    // first.
    if (!injected) {
      // The casts require this object to be a HomeLegacyActivity that implements
      // GeneratedComponentManagerHolder; any other subclass fails here with a ClassCastException.
      injected = true;
      ((HomeLegacyActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<HomeLegacyActivity>unsafeCast(this)).generatedComponent()).injectHomeLegacyActivity(UnsafeCasts.<HomeLegacyActivity>unsafeCast(this));
    }
  }
}
