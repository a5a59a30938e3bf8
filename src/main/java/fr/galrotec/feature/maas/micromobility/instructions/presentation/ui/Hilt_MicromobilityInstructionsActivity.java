/*
 * Base for MicromobilityInstructionsActivity that injects its fields once a Context becomes
 * available. Each constructor registers a listener, and the listener calls inject. inject looks up
 * the activity's component and passes this activity to the component's injector entry point. The
 * injected flag turns any later call into a no-op.
 */
package fr.galrotec.feature.maas.micromobility.instructions.presentation.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class Hilt_MicromobilityInstructionsActivity extends BaseActivity {
  /**
   * Guards inject so fields are set only on the first call, even if the listener fires or inject
   * is called again.
   */
  private boolean injected = false;

  Hilt_MicromobilityInstructionsActivity() {
    super();
    // Registered in both constructors, so the activity gets injected whichever constructor builds
    // it.
    registerContextListener();
  }

  Hilt_MicromobilityInstructionsActivity(int contentLayout) {
    super(contentLayout);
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
      // Set before injection starts, so a reentrant call made during injection is also skipped.
      injected = true;
      ((MicromobilityInstructionsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMicromobilityInstructionsActivity(UnsafeCasts.<MicromobilityInstructionsActivity>unsafeCast(this));
    }
  }
}
