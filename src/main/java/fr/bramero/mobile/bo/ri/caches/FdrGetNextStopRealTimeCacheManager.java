package fr.bramero.mobile.bo.ri.caches;

import fr.bramero.mobile.bo.ri.FdrNextStopItem;
import fr.bramero.mobile.tools.utils.CacheQueueUtils;

/**
 * Gère le cache des horaires des arrêts en temps réel pour les
 * appels au web service getNextStopRealTime
 *
 */
public class FdrGetNextStopRealTimeCacheManager extends
        CacheQueueUtils<FdrNextStopItem[]> {

    /** Limite maximum d'éléments dans le cache */
    private static final int LIMIT = 5;
    /** Instance unique de la classe */
    private static FdrGetNextStopRealTimeCacheManager mInstance = null;

    /**
     * Getter de l'instance unique de FdrGetNextStopRealTimeCacheManager
     * @return instance unique de FdrGetNextStopRealTimeCacheManager
     */
    public static synchronized FdrGetNextStopRealTimeCacheManager getInstance() {
        // Synchronized, so concurrent first calls still create only one instance.
        if (mInstance == null)
            mInstance = new FdrGetNextStopRealTimeCacheManager();

        return mInstance;
    }

    /**
     * Constructeur
     */
    private FdrGetNextStopRealTimeCacheManager() {
        // Hands LIMIT (5) to CacheQueueUtils as the cap on the shared cache.
        super(LIMIT);
    }
}
