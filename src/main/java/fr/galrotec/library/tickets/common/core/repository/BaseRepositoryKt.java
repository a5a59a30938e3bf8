package fr.galrotec.library.tickets.common.core.repository;

import org.jetbrains.annotations.NotNull;

/**
 * These two fixed reason texts tell an empty error body apart from one that could not be parsed.
 */
public final class BaseRepositoryKt {

    /** Empty Error body */
    public static final @NotNull String REASON_EMPTY_ERROR_BODY = "Empty error body";

    /** Can not parse error body */
    public static final @NotNull String REASON_CAN_NOT_PARSE_ERROR_BODY = "Can not parse error body";

}
