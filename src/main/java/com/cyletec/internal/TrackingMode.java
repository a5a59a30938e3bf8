/*
 * Enumerates four tracking levels, with no data or behaviour attached.
 */
package com.cyletec.internal;

public enum TrackingMode {
  OFF,
  PASSIVE,
  ACTIVE,
  BURSTING;
}
