/*
 * Holds three fixed label strings for an SDK call that threw, an SDK failure with no name, and an
 * SDK timeout.
 */
package fr.galrotec.library.tickets.data.utils;

import org.jetbrains.annotations.NotNull;

public final class TicketsDataConstantsKt {
    @NotNull
    public static final String sdkCallFailedNoExceptionName = "SDK exception - no name";

    @NotNull
    public static final String sdkCallReturnUnknownErrorName = "SDK failure - no name";

    @NotNull
    public static final String sdkTimeoutName = "SDK timeout";
}
