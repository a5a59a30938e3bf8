package fr.bramero.mobile.data.parsers;

import android.util.JsonReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the streaming JSON parsers: a parse reads its object key by key into named values and lists (cleared at
 * the start of each parse), then builds its model from them.
 */
public abstract class AbstractParser<T> {

    private final Map<String, Object> values = new HashMap<>();

    private final Map<String, List<Object>> lists = new HashMap<>();

    public abstract T parse(JsonReader reader) throws Exception;

    protected void clear() {
        values.clear();
        lists.clear();
    }

    protected void setValue(String key, Object value) {
        values.put(key, value);
    }

    /** The value read under key, or null when the object had none. */
    protected Object getValue(String key) {
        return values.get(key);
    }

    protected void addListValue(String key, Object value) {
        List<Object> list = lists.get(key);
        if (list == null) {
            list = new ArrayList<>();
            lists.put(key, list);
        }
        list.add(value);
    }

    /** The values added under key in their order; an empty list when none was. */
    @SuppressWarnings("unchecked")
    protected <E> List<E> getList(String key) {
        List<Object> list = lists.get(key);
        return list == null ? new ArrayList<E>() : (List<E>) new ArrayList<>(list);
    }
}
