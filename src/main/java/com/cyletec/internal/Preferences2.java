/*
 * Declares asynchronous, string-keyed Bitmap storage with lookup of a stored file path;
 * @CheckResult makes lint flag callers that ignore the returned write Completables.
 */
package com.cyletec.internal;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

public interface Preferences2 {
  @CheckResult
  Completable store(String key, Bitmap bitmap);

  Maybe<String> getFilePath(String key);

  @CheckResult
  Completable clear();

  Maybe<Bitmap> get(String key);

  @CheckResult
  Completable remove(String key);
}
