package com.calvevel.account;

public final class R {
    private R() { }
}
