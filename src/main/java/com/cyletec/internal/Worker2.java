/*
 * Processes a Bundle of parameters with a Context, emitting a Boolean.
 */
package com.cyletec.internal;

import android.content.Context;
import android.os.Bundle;

import io.reactivex.rxjava3.core.Single;

public interface Worker2 {
	Single<Boolean> process(Context ctx, Bundle params);
}
