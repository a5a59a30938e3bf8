/*
 * Hilt base for MicromobilityReservationActivity. Each constructor registers a listener that calls
 * inject() once the activity's context is available. ComponentActivity dispatches this early in
 * onCreate, so the injected fields are set before any subclass code that follows super.onCreate.
 */
package fr.galrotec.feature.maas.micromobility.reservation.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class Hilt_MicromobilityReservationActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_MicromobilityReservationActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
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
      // Repeat calls do nothing once the flag is set. The cast requires the concrete activity to
      // be a MicromobilityReservationActivity.
      injected = true;
      ((MicromobilityReservationActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMicromobilityReservationActivity(UnsafeCasts.<MicromobilityReservationActivity>unsafeCast(this));
    }
  }

  Hilt_MicromobilityReservationActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }
}
