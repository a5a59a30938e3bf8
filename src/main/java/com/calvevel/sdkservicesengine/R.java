package com.calvevel.sdkservicesengine;

public final class R {
    private R() {
    }
}
