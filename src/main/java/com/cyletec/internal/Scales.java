/*
 * Holds a single shared float scale factor of 100.
 */
package com.cyletec.internal;

public class Scales {
  public static final float SCALE_FACTOR = 100.0f;
}
