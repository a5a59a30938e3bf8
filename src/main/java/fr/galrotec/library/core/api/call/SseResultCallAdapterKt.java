/*
 * Holds private string constants: the JSON content type, and the "data" and "error" keys.
 */
package fr.galrotec.library.core.api.call;

import org.jetbrains.annotations.NotNull;

public final class SseResultCallAdapterKt {
    @NotNull
    private static final String JSON_CONTENT_TYPE = "application/json";
    @NotNull
    private static final String DATA_KEY = "data";
    @NotNull
    private static final String ERROR_KEY = "error";
}
