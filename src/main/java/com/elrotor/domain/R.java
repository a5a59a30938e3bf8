package com.elrotor.domain;

public final class R {
    private R() {}
}
