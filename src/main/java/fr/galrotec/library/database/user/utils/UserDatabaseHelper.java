package fr.galrotec.library.database.user.utils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Seen from Java, this is a Kotlin suspend function: the Object result may be the coroutine
 * suspension marker rather than a value.
 */
public abstract interface UserDatabaseHelper {
    
    /**
     * The block is itself a suspend function, taking only its continuation and producing Unit.
     */
    @Nullable
    public abstract Object runInTransaction(@NotNull
    Function1<? super Continuation<? super Unit>, ? extends Object> block, @NotNull
    Continuation<? super Unit> $completion);
}
