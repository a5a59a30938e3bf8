/*
 * Keeps values by string key, each with an absolute expiry in epoch milliseconds, under an
 * optional size limit. A map gives lookup by key, while a list holds the same entries sorted by
 * ascending expiry, so the entry that expires soonest sits at the head for eviction. The public
 * methods are synchronized and the private helpers run only inside them, which keeps the map and
 * the list in step. Expired entries are dropped lazily, when their key is read or during an
 * insertion.
 */
package fr.bramero.mobile.tools.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheUtils<T> {

    private Map<String, CacheObject<T>> mapDatas = new HashMap<>();
    private List<CacheObject<T>> lstDatas = new ArrayList<>();
    private int limit;

    /**
     * Package-private; a limit of zero or less disables the size cap.
     */
    CacheUtils(int limit) {
        this.limit = limit;
    }

    public synchronized T get(String key) {
        T result = null;

        final CacheObject<T> resCache = mapDatas.get(key);
        if (resCache != null) {
            final long currentTimeStamp = System.currentTimeMillis();
            // An expired entry is removed when read. Null is returned alike for a missing key, an
            // expired entry or a stored null.
            if (resCache.getExpirationDateMs() < currentTimeStamp) {
                deleteObject(resCache);
            } else {
                result = resCache.getObject();
            }
        }
        return result;
    }

    /**
     * Stores the value only when get finds nothing, and returns what was there before. A null
     * result therefore means the given value was just stored, unless its expiry had already
     * passed.
     */
    public synchronized T getAndSet(String key, long expirationDateInMS, T value) {
        final T res = get(key);
        if (res == null) {
            add(key, expirationDateInMS, value);
        }
        return res;
    }

    public synchronized boolean add(String key, long expirationDateInMS, T obj) {
        boolean added;

        final long currentTimeStamp = System.currentTimeMillis();
        // An expiry already in the past is refused with false; otherwise any existing entry for
        // the key is replaced.
        if (expirationDateInMS < currentTimeStamp) {
            added = false;
        } else {
            final CacheObject<T> previous = mapDatas.get(key);
            if (previous != null) {
                deleteObject(previous);
            }
            final CacheObject<T> objDatas = new CacheObject<>();
            objDatas.setDatas(key, expirationDateInMS, obj);
            addNewObjectToList(expirationDateInMS, objDatas);
            mapDatas.put(key, objDatas);
            added = true;
        }

        return added;
    }

    public synchronized void clear() {
        // Copie de la liste : deleteObjects() la parcourt après l'avoir vidée
        deleteObjects(new ArrayList<>(lstDatas));
    }

    private void addNewObjectToList(long expirationDate, CacheObject<T> objDatas) {
        final long currentTimeStamp = System.currentTimeMillis();
        final List<CacheObject<T>> lstToDelete = new ArrayList<>();
        final int len = lstDatas.size();
        int position = -1;
        for (int i = 0; i < len; i++) {
            final CacheObject<T> obj = lstDatas.get(i);
            if (obj.getExpirationDateMs() < currentTimeStamp) {
                lstToDelete.add(obj);
            }
            // The new entry goes before the first entry that expires strictly later, so entries
            // with equal expiry keep their insertion order.
            if (position == -1 && obj.getExpirationDateMs() > expirationDate) {
                position = i;
            }
        }

        if (position == -1) {
            lstDatas.add(objDatas);
        } else {
            lstDatas.add(position, objDatas);
        }
        mapDatas.put(objDatas.key, objDatas);

        // Verification pour garder que le nombre max d'objets
        if (lstToDelete.size() > 0) {
            deleteObjects(lstToDelete);
        } else if (lstDatas.size() > limit && limit > 0) {
            deleteObject(lstDatas.get(0));
        }
    }

    private void deleteObject(CacheObject<T> objData) {
        lstDatas.remove(objData);
        mapDatas.remove(objData.getKey());
    }

    private void deleteObjects(List<CacheObject<T>> objsData) {
        lstDatas.removeAll(objsData);
        for (final CacheObject<T> obj : objsData) {
            mapDatas.remove(obj.getKey());
        }
    }

    private static class CacheObject<T> {
        private String key;
        private T object;
        private long expirationDateMs;

        void setDatas(String key, long expirationDateMs, T object) {
            this.key = key;
            this.expirationDateMs = expirationDateMs;
            this.object = object;
        }

        public void clear() {
            key = null;
            object = null;
        }

        public String getKey() {
            return key;
        }

        long getExpirationDateMs() {
            return expirationDateMs;
        }

        public T getObject() {
            return object;
        }
    }
}
