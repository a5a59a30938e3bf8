/*
 * Base class for ReferentialDownloadJobService that fills its fields from the Hilt service
 * component when the service is created.
 */
package fr.galrotec.feature.referential.service;

import androidx.annotation.CallSuper;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.manager.AbstractJobService;

public abstract class Hilt_ReferentialDownloadJobService extends AbstractJobService {
  private boolean injected = false;

  Hilt_ReferentialDownloadJobService() {
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate so the fields are set before AbstractJobService runs
    // its own startup.
    inject();
    super.onCreate();
  }

  @Override
  protected void inject() {
    // The flag makes any repeated call a no-op, so fields are injected once.
    if (!injected) {
      injected = true;
      ((ReferentialDownloadJobService_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectReferentialDownloadJobService(UnsafeCasts.<ReferentialDownloadJobService>unsafeCast(this));
    }
  }
}
