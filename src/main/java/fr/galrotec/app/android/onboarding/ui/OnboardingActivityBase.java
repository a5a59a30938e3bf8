/*
 * Injects the onboarding activity's fields through Hilt once a context is available. Both
 * constructors register a listener that calls inject. inject casts the activity's component to the
 * activity entry point and runs it once.
 */
package fr.galrotec.app.android.onboarding.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class OnboardingActivityBase extends BaseActivity {
  private boolean injected = false;

  OnboardingActivityBase() {
    super();
    registerContextListener();
  }

  OnboardingActivityBase(int contentLayoutId) {
    super(contentLayoutId);
    registerContextListener();
  }

  private void registerContextListener() {
    // Registered in the constructor so injection happens when the context arrives, before code
    // that runs later in the activity's setup.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Set before injecting, so repeated context callbacks inject only once.
    if (!injected) {
      injected = true;
      ((OnboardingActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOnboardingActivity((OnboardingActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
