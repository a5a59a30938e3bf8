/*
 * Represents a mutable record of a saved search with a name, a value, a Bookmark type string,
 * coordinates, ids, a search type and a deletion flag.
 */
package fr.bramero.mobile.data.models.userdata;

@SuppressWarnings({"unused", "WeakerAccess"})
public class SearchBookmark {

    public int id;
    public String name;
    public String value;
    @Bookmark.BookmarkType
    public String type;
    public double latitude;
    public double longitude;
    public int megaloId;
    public String searchType;
    public boolean isDeleted;
}
