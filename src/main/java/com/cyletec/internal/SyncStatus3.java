/*
 * Five sync status constants, including missing-permission and disabled cases, with no behavior.
 */
package com.cyletec.internal;

public enum SyncStatus3 {
  UNKNOWN, NONE, NOT_AVAILABLE, MISSING_PERMISSION, DISABLED
}
