/*
 * Enumerates four location-service states, with no data or behaviour attached.
 */
package com.cyletec.internal;

public enum LocationServiceState {
  DISABLED,
  STOPPED,
  ACTIVE,
  PASSIVE
}
