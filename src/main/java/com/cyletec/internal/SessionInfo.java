/*
 * Exposes read-only accessors for an app label, version name, version code and package name.
 */
package com.cyletec.internal;

public interface SessionInfo {
  String getAppLabel();

  String getVersionName();

  long getVersionCode();

  String getPackageName();
}
