package com.cyletec.internal;

public class DeleteUserPlaceMutation extends SearchQuery {

    public DeleteUserPlaceMutation(final String id) {
        super("mutation{deleteUserPlace(id: \"" + escape(id) + "\") }");
    }

    // Escapes the id for use inside a GraphQL string literal
    private static String escape(final String id) {
        // Backslashes are doubled first; otherwise the ones added before quotes would be doubled
        // too. A null id becomes "null".
        return String.valueOf(id).replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
