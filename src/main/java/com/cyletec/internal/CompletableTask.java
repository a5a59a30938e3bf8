/*
 * Declares a task that returns its work as a Completable, which callers must use rather than
 * discard.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;

public interface CompletableTask {
	@CheckResult
	Completable execute();
}
