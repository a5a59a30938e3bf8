/*
 * Base activity that runs Hilt member injection for RedirectEditAccountActivity once a Context
 * becomes available. Both constructors register the same listener, so injection is set up
 * whichever constructor a subclass calls. The listener calls inject(), which casts this activity's
 * component to the entry-point type and passes this instance to it.
 */
package fr.galrotec.feature.tickets.account.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class Hilt_RedirectEditAccountActivity extends BaseActivity {
  /**
   * Set before the component call, so any later inject() call returns without injecting again.
   */
  private boolean injected = false;

  Hilt_RedirectEditAccountActivity(int contentLayoutId) {
    super(contentLayoutId);
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  Hilt_RedirectEditAccountActivity() {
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
      ((RedirectEditAccountActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) this).generatedComponent()).injectRedirectEditAccountActivity(UnsafeCasts.<RedirectEditAccountActivity>unsafeCast(this));
    }
  }
}
