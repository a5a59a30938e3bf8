/*
 * Declares an empty final class with no fields, methods or subclasses.
 */
package com.cyletec.model.domain.bookmark;

public final class BookmarkPlaceholder {
}
