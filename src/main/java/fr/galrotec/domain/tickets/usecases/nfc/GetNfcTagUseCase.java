/*
 * Declares a use case typed with the nested Params enum, an android.nfc.Tag and one of two
 * singleton Error cases. Each Params constant carries a fixed long, set by the constructor and
 * read through getValue.
 */
package fr.galrotec.domain.tickets.usecases.nfc;

import android.nfc.Tag;

import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public interface GetNfcTagUseCase
    extends EitherUseCaseWithParams<GetNfcTagUseCase.Params, Tag, GetNfcTagUseCase.Error> {
    enum Params {
        /**
         * The values are 0, 60000, 20000 and Long.MAX_VALUE; the 1000L literal makes each product
         * long arithmetic rather than int.
         */
        NO_TIMEOUT(0L),
        LISTEN_NFC(60 * 1000L),
        WRITE_NFC(20 * 1000L),
        LONG_MAX_VALUE(Long.MAX_VALUE);

        /**
         * Built once from values(), so getEntries hands out the same list on every call instead of
         * a fresh array copy.
         */
        private static final EnumEntries<Params> $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final long value;

        Params(long value) {
            this.value = value;
        }

        @NotNull
        public static EnumEntries<Params> getEntries() {
            return $ENTRIES;
        }

        public final long getValue() {
            return value;
        }
    }

    interface Error {
        final class TimeOut implements Error {
            @NotNull
            public static final TimeOut INSTANCE = new TimeOut();

            private TimeOut() {}
        }

        final class NoTagFound implements Error {
            @NotNull
            public static final NoTagFound INSTANCE = new NoTagFound();

            private NoTagFound() {}
        }
    }
}
