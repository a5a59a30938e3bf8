package fr.bramero.mobile.tools.utils;

import android.util.Pair;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Cache multi-thread permettant d'ajouter dans le cache une valeur en cours
 * de calcul.
 *
 * Si la clé existe et que sa valeur est nulle, on attend qu'elle soit inséré
 * dans le cache pour ensuite le retourner
 *
 * Si la clé n'existe pas, on l'ajoute pour indiquer que le calcul est en cours
 *
 * Si la clé existe avec une valeur non nulle, on la retourne
 */
public class CacheQueueUtils<T> {

    /**
     * Lifetime of a placeholder entry: 60 * 1000 = 60,000 ms, one minute.
     */
    private static final int TIME_TO_REQUEST = 60 * 1000;
    private final CacheUtils<Pair<ReentrantLock, T>> cache;

    /**
     * A cacheSize of 0 or less means no size limit.
     */
    public CacheQueueUtils(int cacheSize) {
        cache = new CacheUtils<Pair<ReentrantLock, T>>(cacheSize);
    }

    public T get(String key, long cacheTime, OnGenerateNewResultNeededListener<T> listener) {
        // This thread locks its placeholder first. Callers for the same key then block on it until
        // this call's finally block runs.
        final Pair<ReentrantLock, T> placeholder = new Pair<>(new ReentrantLock(), null);

        placeholder.first.lock();
        try {
            // Vérifie si une autre requête a placé un lock dans le cache
            // Si c'est le cas, on attends que le lock soit libéré
            // La libération du lock, sans qu'un résultat null soit retourné, signifie que le calcul
            // est terminé et qu'on peut retourner son résultat
            Pair<ReentrantLock, T> res = cache.getAndSet(key, System.currentTimeMillis() + TIME_TO_REQUEST, placeholder);
            // An entry with a non-null lock is a computation in progress. After waiting, the entry
            // is read again, which also installs this placeholder if the entry has gone.
            while (res != null && res.first != null) {
                final ReentrantLock lock = res.first;
                lock.lock();
                lock.unlock();
                res = cache.getAndSet(key, System.currentTimeMillis() + TIME_TO_REQUEST, placeholder);
                if (res != null && res.first == lock) {
                    // The owner of this lock finished without storing a result: take over the computation
                    cache.add(key, System.currentTimeMillis() + TIME_TO_REQUEST, placeholder);
                    res = null;
                }
            }

            // Aucun lock n'a été placé dans le cache
            // => cache vide, le résultat n'a jamais été initialisé
            if (res == null) {
                final T result = listener.generateNewResult();
                // cacheTime is an absolute expiry in epoch ms. The null lock marks the entry as a
                // finished result.
                cache.add(key, cacheTime, new Pair<ReentrantLock, T>(null, result));
                return result;
            } else {
                // Un résutat a été trouvé dans le cache
                return res.second;
            }
        } finally {
            // Dans tous les cas, on déverrouille le lock en faisant en sorte que les
            // calculs en attente puissent reprendre
            placeholder.first.unlock();
        }
    }

    public interface OnGenerateNewResultNeededListener<T> {
        T generateNewResult();
    }
}
