package com.elrotor.api;

public final class R {
    private R() {}
}
