package com.garlano.present;

@SuppressWarnings({"UtilityClass", "PublicApiImplicitType"})
public final class R {

  private R() {
    // Prevents instantiation and subclassing
  }
}
