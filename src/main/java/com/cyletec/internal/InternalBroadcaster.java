/*
 * Finds the broadcast receivers for an intent that belong to this app and are enabled, and sends
 * the intent to each one explicitly. queryComponents does the PackageManager lookup and the
 * filtering; canResolve uses it to deliver the intent and to report whether any receiver matched.
 */
package com.cyletec.internal;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class InternalBroadcaster implements IntentResolver {
  private static final String TAG = "hd";
  private final String packageName;
  private final PackageManager packageManager;

  public InternalBroadcaster(Context context, PackageManager packageManager) {
    this.packageName = context.getPackageName();
    this.packageManager = packageManager;
  }

  private ComponentName toComponentName(ResolveInfo resolveInfo) {
    return new ComponentName(packageName, resolveInfo.activityInfo.name);
  }

  @Override
  public boolean canResolve(Context context, Intent intent) {
    List<ComponentName> receivers = queryComponents(intent);
    // Works on a copy so the caller's intent keeps its own component. The copy is retargeted and
    // sent once per receiver, and nothing is sent when the list is empty.
    Intent explicitIntent = new Intent(intent);
    for (ComponentName componentName : receivers) {
      explicitIntent.setComponent(componentName);
      context.sendBroadcast(explicitIntent);
    }

    return receivers.size() > 0;
  }

  @Override
  @SuppressLint("QueryPermissionsNeeded")
  public List<ComponentName> queryComponents(Intent intent) {
    // On API 33 and later the ResolveInfoFlags overload is used, while older releases take the int
    // flag form; both ask for GET_META_DATA.
    Collection<ResolveInfo> receivers = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? this.packageManager.queryBroadcastReceivers(intent, PackageManager.ResolveInfoFlags.of(PackageManager.GET_META_DATA)) : this.packageManager.queryBroadcastReceivers(intent, PackageManager.GET_META_DATA);
    return receivers.stream().filter(this::isOwnEnabledReceiver).map(this::toComponentName).collect(Collectors.toList());
  }

  /**
   * Excludes entries without activityInfo, disabled receivers, and receivers from other packages.
   */
  private boolean isOwnEnabledReceiver(ResolveInfo resolveInfo) {
    var receiver = resolveInfo.activityInfo;
    if (receiver == null) {
      return false;
    }
    if (receiver.enabled) {
      if (this.packageName.equals(receiver.applicationInfo.packageName)) {
        return true;
      }
    }
    return false;
  }
}
