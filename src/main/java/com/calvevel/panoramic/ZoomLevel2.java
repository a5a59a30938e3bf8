/*
 * Holds a sequence number, a count and a label, all set by its constructor.
 */
package com.calvevel.panoramic;

class ZoomLevel2 {

  int sequence;
  int count;
  String label;

  ZoomLevel2(int sequence, int count, String label) {
    this.sequence = sequence;
    this.count = count;
    this.label = label;
  }
}
