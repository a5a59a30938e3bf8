/*
 * Puts a column into a column map under the given key and returns a new, empty HashSet created
 * with the given size.
 */
package com.cyletec.internal;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public abstract class TableInfoUtils {

    public static HashSet putColumn(HashMap existingColumns,
                                    String key,
                                    TableInfo.Column newColumn,
                                    int size) {

        existingColumns.put(key, newColumn);
        // size is only the initial capacity, so the returned set is empty whatever its value.
        return new HashSet(size);
    }
}
