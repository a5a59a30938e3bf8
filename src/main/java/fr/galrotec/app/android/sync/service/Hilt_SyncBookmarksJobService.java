/*
 * Fills this service's injected fields once. During onCreate it gets the
 * SyncBookmarksJobService_GeneratedInjector entry point from the component this service holds,
 * then passes the service to it.
 */
package fr.galrotec.app.android.sync.service;

import androidx.annotation.CallSuper;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.manager.AbstractJobService;

public abstract class Hilt_SyncBookmarksJobService extends AbstractJobService {

  private boolean injected11 = false;
  
  @Override
  protected void inject() {
    // The flag turns any later inject call into a no-op, so each service instance is injected
    // once. Injection also runs before super.onCreate, so the superclass's onCreate already sees
    // the three bookmark sync fields.
    if (!injected11) {
      injected11 = true;
      ((SyncBookmarksJobService_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectSyncBookmarksJobService((SyncBookmarksJobService) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
