/*
 * Holds a single private string constant, the network log tag prefix.
 */
package fr.galrotec.library.core.manager;

import org.jetbrains.annotations.NotNull;

public final class NetworkManagerKt {
    @NotNull
    private static final String LOG = "[Network]";
}
