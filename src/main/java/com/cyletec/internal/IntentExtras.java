package com.cyletec.internal;

/**
 * Keys for representing values in intent extras.
 */
final class IntentExtras {

  static final String PAUSED = "INTENT_PAUSED";
  static final String SNOOZED_FOR = "INTENT_SNOOZED_FOR";

  /**
   * Not instantiable; the class only holds key constants.
   */
  private IntentExtras() {
  }
}
