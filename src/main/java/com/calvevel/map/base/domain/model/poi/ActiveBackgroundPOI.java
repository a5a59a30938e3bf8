/*
 * Pairs a background POI type with an on/off flag and orders pairs by the type's ordinal; when two
 * share a type but differ in flag, the inactive one sorts first.
 */
package com.calvevel.map.base.domain.model.poi;

public class ActiveBackgroundPOI implements Comparable {
  private final TypeBackgroundPOI type;
  private final boolean active;

  public ActiveBackgroundPOI(TypeBackgroundPOI type, boolean active) {
    this.type = type;
    this.active = active;
  }

  @Override
  public int compareTo(Object o) {
    if (o instanceof ActiveBackgroundPOI) {
      if (this.type == ((ActiveBackgroundPOI) o).type && this.active != ((ActiveBackgroundPOI) o).active) {
        return this.active ? 1 : -1;
      }
      return Integer.compare(this.type.ordinal(), ((ActiveBackgroundPOI) o).type.ordinal());
    }
    // Any object of another class compares as equal.
    return 0;
  }

  public boolean getActive() {
    return active;
  }

  public TypeBackgroundPOI getType() {
    return type;
  }
}
