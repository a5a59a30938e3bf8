package com.garlano.designsystemmodels;

public final class R {

  private R() {
  }
}
