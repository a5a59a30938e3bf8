/*
 * Declares two fetch operations; the Firebase one takes an optional FetchHandler, whose three
 * callbacks default to doing nothing.
 */
package fr.galrotec.library.remote.config.domain.repository;

import org.jetbrains.annotations.Nullable;

public interface RemoteConfigRepository {

    void fetchFromFirebase(@Nullable FetchHandler handler);

    void fetchFromBff();

    abstract class FetchHandler {

        public void onSuccess() {}

        public void onFailure() {}

        public void onComplete() {}
    }
}
