// Stand-in for androidx.room:room-rxjava3 (not served by the registry): thrown when a query for a single row finds none.
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
