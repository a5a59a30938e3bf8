/*
 * Injects PlansLegacyActivity once its context becomes available, using a listener registered at
 * construction instead of a lifecycle override. The injection goes through
 * PlansLegacyActivity_GeneratedInjector on the activity's component.
 */
package fr.galrotec.feature.planslegacy.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.Fragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.feature.bottom.navigation.ui.BottomNavigationActivity;

/**
 * An activity extending from this class injects the activity automatically
 * once its context becomes available.
 */
abstract class PlansLegacyActivityBase<F extends Fragment> extends BottomNavigationActivity<F> {
  private boolean injected = false;
  PlansLegacyActivityBase(int layoutId) {
    super(layoutId);
    // Registered in the constructor so the listener exists before the activity receives its
    // context.
    registerContextListener();
  }

  @Override
  protected void inject() {
    // Guards against a second injection if the listener fires again or inject is called another
    // way.
    if (!injected) {
      injected = true;
      ((PlansLegacyActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPlansLegacyActivity(UnsafeCasts.<PlansLegacyActivity>unsafeCast(this));
    }
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }
}
