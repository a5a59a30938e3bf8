/*
 * Abstract base for AccountCompletionActivity that runs field injection once the activity's
 * context becomes available. Both constructors register a listener that calls inject. inject asks
 * the component held by this activity for its generated injector and applies it to this instance.
 */
package fr.galrotec.library.account.details.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class Hilt_AccountCompletionActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AccountCompletionActivity() {
    _initHiltInternal();
  }

  Hilt_AccountCompletionActivity(int contentLayoutId) {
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
    // The flag limits injection to once per instance, even if the listener fires again or inject
    // is called directly.
    if (!injected) {
      injected = true;
      ((AccountCompletionActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAccountCompletionActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
