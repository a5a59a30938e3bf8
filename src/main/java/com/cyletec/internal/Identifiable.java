/*
 * Contract for objects that expose a string identifier through getId.
 */
package com.cyletec.internal;

public interface Identifiable {
  String getId();
}
