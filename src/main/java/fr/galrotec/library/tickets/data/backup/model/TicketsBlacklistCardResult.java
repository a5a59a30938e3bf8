/*
 * Models the outcome of blacklisting a card as four declared cases: Success, Error, TokenError and
 * NetworkError. Each case is a final nested class with a private constructor and a public
 * INSTANCE, so the shown code makes one object per case, and callers can test a result with
 * instanceof or ==. equals matches any object of the same case class, hashCode returns a fixed
 * constant per case, and toString returns the case's simple name.
 */
package fr.galrotec.library.tickets.data.backup.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TicketsBlacklistCardResult {
    final class Success implements TicketsBlacklistCardResult {
        @NotNull
        public static final TicketsBlacklistCardResult.Success INSTANCE = new TicketsBlacklistCardResult.Success();

        private Success() {
        }

        @Override
        public boolean equals(@Nullable Object other) {
            // Identity check first; instanceof then also rejects null, because null is never an
            // instance of any class.
            if (this == other) return true;
            if (!(other instanceof TicketsBlacklistCardResult.Success)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Fixed value, so equal objects hash alike in sets and maps.
            return -131762627;
        }

        @NotNull
        @Override
        public String toString() {
            return "Success";
        }
    }

    final class Error implements TicketsBlacklistCardResult {
        @NotNull
        public static final TicketsBlacklistCardResult.Error INSTANCE = new TicketsBlacklistCardResult.Error();

        private Error() {
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) return true;
            if (!(other instanceof TicketsBlacklistCardResult.Error)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 576802498;
        }

        @NotNull
        @Override
        public String toString() {
            return "Error";
        }
    }

    final class TokenError implements TicketsBlacklistCardResult {
        @NotNull
        public static final TicketsBlacklistCardResult.TokenError INSTANCE = new TicketsBlacklistCardResult.TokenError();

        private TokenError() {
        }

        @Override
        public boolean equals(@Nullable Object other) {
            // Same identity-then-type test as the other cases.
            if (this == other) return true;
            if (!(other instanceof TicketsBlacklistCardResult.TokenError)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 1070850837;
        }

        @NotNull
        @Override
        public String toString() {
            return "TokenError";
        }
    }

    final class NetworkError implements TicketsBlacklistCardResult {
        @NotNull
        public static final TicketsBlacklistCardResult.NetworkError INSTANCE = new TicketsBlacklistCardResult.NetworkError();

        private NetworkError() {
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) return true;
            if (!(other instanceof TicketsBlacklistCardResult.NetworkError)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 1151488640;
        }

        @NotNull
        @Override
        public String toString() {
            // Like every case here, it prints only its name, since it holds no data.
            return "NetworkError";
        }
    }
}
