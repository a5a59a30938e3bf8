/*
 * Injects the activity's members once its context becomes available. Each constructor registers a
 * listener that calls inject, and the injected flag keeps any later call from injecting again.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class Hilt_VehicleForHireRideActivity extends BaseActivity {
  private boolean injected = false;

  /**
   * Both constructors call this, so injection is wired up whichever one builds the activity.
   */
  private void registerContextListener() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          inject();
        }
      });
  }

  public Hilt_VehicleForHireRideActivity(int layoutResID) {
    super(layoutResID);
    registerContextListener();
  }

  public Hilt_VehicleForHireRideActivity() {
    registerContextListener();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The component comes from this instance cast to GeneratedComponentManagerHolder.
      injected = true;
      ((VehicleForHireRideActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectVehicleForHireRideActivity(UnsafeCasts.<VehicleForHireRideActivity>unsafeCast(this));
    }
  }
}
