/*
 * Base class for MaasHistoryActivity that performs its member injection as soon as the activity's
 * context becomes available. Both constructors register that listener. The injected flag makes
 * inject do its work only once per instance, even if it is called again later.
 */
package fr.galrotec.feature.maas.history.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class Hilt_MaasHistoryActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_MaasHistoryActivity() {
    super();
    _initHiltInternal();
  }

  Hilt_MaasHistoryActivity(int contentLayoutId) {
    super(contentLayoutId);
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
      injected = true;
      // The activity must be a GeneratedComponentManagerHolder whose component implements
      // MaasHistoryActivity_GeneratedInjector; otherwise these casts throw ClassCastException.
      MaasHistoryActivity_GeneratedInjector injector = ((MaasHistoryActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      MaasHistoryActivity UnsafeCasts_MaasHistoryActivity = UnsafeCasts.unsafeCast(this);
      injector.injectMaasHistoryActivity(UnsafeCasts_MaasHistoryActivity);
    }
  }
}
