/*
 * Hilt base class for SchedulesStopPointActivity that performs field injection as soon as the
 * activity's Context becomes available. Both constructors register a context listener that calls
 * inject. inject casts this to the component holder, obtains the activity-level injector, and
 * injects the concrete SchedulesStopPointActivity.
 */
package fr.galrotec.feature.schedules.stoppoint.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class Hilt_SchedulesStopPointActivity extends BaseActivity {

  /**
   * Guards inject so the injector runs once per instance, even if inject is called again later.
   */
  private boolean injected = false;
  Hilt_SchedulesStopPointActivity() {
    super();
    registerContextListener();
  }
  Hilt_SchedulesStopPointActivity(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
    registerContextListener();
  }

  private void registerContextListener(){
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SchedulesStopPointActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<SchedulesStopPointActivity>unsafeCast(this)).generatedComponent()).injectSchedulesStopPointActivity(UnsafeCasts.<SchedulesStopPointActivity>unsafeCast(this));
    }
  }
}
