package com.cyletec.internal;

import java.util.List;

public final class FiveItemLists {
  /**
   * Builds an unmodifiable five-element list. List.of throws on any null argument.
   */
  public static List listOf(Object first, Object second, Object third, Object fourth, Object fifth) {
    return List.of(first, second, third, fourth, fifth);
  }
}
