package com.cyletec.internal;

import android.net.Uri;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface MapDataStore {

  /**
   * Return a URI that can be used to read the map data.
   */
  Single<Uri> getContentUri();

  /**
   * Lint flags callers that ignore the returned Completable.
   */
  @CheckResult
  Completable enqueueDownload(String mapPackageId);
}
