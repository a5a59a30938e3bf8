/*
 * Base activity for SchedulesActivity that fills its fields through Hilt once. The constructor
 * registers a listener for when the activity's context becomes available, and that listener runs
 * inject(), which gets the SchedulesActivity entry point from the activity's component.
 */
package fr.galrotec.feature.scheduleslegacy.home.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.Fragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.feature.bottom.navigation.ui.BottomNavigationActivity;

public abstract class HiltSchedulesActivity<F extends Fragment> extends BottomNavigationActivity<F> {
  /**
   * Set before the entry point is called, so any later inject() call is a no-op and the fields are
   * written once per instance.
   */
  private boolean injected = false;

  HiltSchedulesActivity(int contentLayoutId) {
    super(contentLayoutId);
    initializeInjector();
  }

  private void initializeInjector() {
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
      // The casts assume the runtime object is a SchedulesActivity that implements
      // GeneratedComponentManagerHolder; otherwise they throw ClassCastException.
      injected = true;
      ((SchedulesActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSchedulesActivity(UnsafeCasts.<SchedulesActivity>unsafeCast(this));
    }
  }
}
