package com.calvevel;

public final class R {
    private R() { }
}
