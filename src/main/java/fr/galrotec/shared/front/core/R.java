package fr.galrotec.shared.front.core;

public final class R {
    private R() {
    }
}
