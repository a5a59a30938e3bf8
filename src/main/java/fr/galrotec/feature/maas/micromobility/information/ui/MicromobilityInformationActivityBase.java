/*
 * Base class that triggers field injection for MicromobilityInformationActivity. Both constructors
 * register a listener that calls inject once a Context is available, which ComponentActivity
 * signals during onCreate. inject casts this to the component holder, takes its activity
 * component, and calls injectMicromobilityInformationActivity on this same object.
 */
package fr.galrotec.feature.maas.micromobility.information.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class MicromobilityInformationActivityBase extends BaseActivity {
  /**
   * Guards inject so that a second call, from the listener or from a subclass, does nothing.
   * Fields are therefore set at most once per instance.
   */
  private boolean injected = false;

  MicromobilityInformationActivityBase() {
    addContextListener();
  }

  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        MicromobilityInformationActivityBase.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MicromobilityInformationActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMicromobilityInformationActivity(UnsafeCasts.<MicromobilityInformationActivity>unsafeCast(this));
    }
  }

  /**
   * Registers the same listener as the no-argument constructor. The layout id is only passed on to
   * BaseActivity.
   */
  MicromobilityInformationActivityBase(int contentLayoutId) {
    super(contentLayoutId);
    addContextListener();
  }
}
