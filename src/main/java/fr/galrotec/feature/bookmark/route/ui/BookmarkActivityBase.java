/*
 * Base for the bookmark activity that performs member injection once a context becomes available.
 * Both constructors register a listener whose callback calls inject, and inject hands this
 * activity, cast to BookmarkActivity, to the injector obtained from its component.
 */
package fr.galrotec.feature.bookmark.route.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseActivity;

public abstract class BookmarkActivityBase extends BaseActivity {
  /**
   * Guards against a second injection if inject is called again after the listener has already
   * run.
   */
  private boolean injected = false;

  BookmarkActivityBase() {
    super();
    registerContextListener();
  }

  BookmarkActivityBase(int contentLayoutId) {
    super(contentLayoutId);
    registerContextListener();
  }

  private void registerContextListener() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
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
      ((BookmarkActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectBookmarkActivity((BookmarkActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}
