/*
 * Contract for checking whether an Intent can be resolved and listing the components that match
 * it.
 */
package com.cyletec.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface IntentResolver {
    boolean canResolve(Context context, Intent intent);
    List<ComponentName> queryComponents(Intent intent);
}
