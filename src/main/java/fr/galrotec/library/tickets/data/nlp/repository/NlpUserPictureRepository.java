/*
 * Declares a suspending read and a suspending save of the user's profile picture, each returning
 * its own result type.
 */
package fr.galrotec.library.tickets.data.nlp.repository;

import fr.galrotec.library.tickets.data.nlp.model.NlpGetUserPictureResult;
import fr.galrotec.library.tickets.data.nlp.model.NlpSaveUserPictureResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NlpUserPictureRepository {

    Object getUserPicture(@NotNull Continuation<? super NlpGetUserPictureResult> $completion);

    /**
     * The whole picture is passed as one in-memory byte array, not as a stream, whatever the
     * parameter name suggests.
     */
    Object saveUserPicture(@NotNull byte[] profilePictureStream, @NotNull Continuation<? super NlpSaveUserPictureResult> $completion);

}
