package com.elrotor.data;

public final class R {
    private R() {}
}
