/*
 * Injects this activity's dependencies with Hilt at most once. The constructor registers a
 * listener for when a context becomes available, and that listener calls inject(). inject() gets
 * the component through GeneratedComponentManagerHolder and passes the activity to
 * SchedulesLineSearchActivity_GeneratedInjector.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.Fragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.feature.bottom.navigation.ui.BottomNavigationActivity;

/**
 * Base of SchedulesLineSearchActivity that injects it once, as soon as a context is available.
 */
public abstract class SchedulesLineSearchActivityBase<F extends Fragment> extends BottomNavigationActivity<F> {
  private boolean injected = false;

  protected SchedulesLineSearchActivityBase(int contentId) {
    super(contentId);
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
    // The guard makes later calls, from the listener or from subclasses, return without doing
    // anything.
    if (!injected) {
      // The flag is set before the injection call, so an exception thrown here will not be
      // retried. The casts throw ClassCastException unless this object is a
      // SchedulesLineSearchActivity whose component implements the injector interface.
      injected = true;
      ((SchedulesLineSearchActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectSchedulesLineSearchActivity(UnsafeCasts.<SchedulesLineSearchActivity>unsafeCast(this));
    }
  }
}
