package fr.galrotec.domain.bookmark.models

/**
 * Enumeration cycle de vie bookmarks
 *
 */
enum class SynchronisationType(
    val hasRemoteIdBFF: Boolean,
    val isDeleted: Boolean
) {
    /**
     *  bookmark effacé à l'état créé et non synchronisé
     */
    CREATED_AND_DELETED(false, true) {
        // Deleted before any synchronization: both events keep this state, so it is final.
        override fun nextState(event: Event): SynchronisationType =
            when (event) {
                Event.SYNCHRONIZATION -> this
                Event.USER_DELETION -> this
            }
    },

    /**
     * bookmark à l'état créé
     */
    CREATED(false, false) {
        override fun nextState(event: Event): SynchronisationType =
            when (event) {
                Event.SYNCHRONIZATION -> SYNCHRONIZED
                Event.USER_DELETION -> CREATED_AND_DELETED
            }
    },

    /**
     *  bookmark effacé et synchronisé
     *
     */
    DELETED(true, true) {
        // Final state: neither event moves a deleted, synchronized bookmark elsewhere.
        override fun nextState(event: Event): SynchronisationType =
            when (event) {
                Event.SYNCHRONIZATION -> this
                Event.USER_DELETION -> this
            }
    },

    /**
     * bookmark synchronisé
     *
     */
    SYNCHRONIZED(true, false) {
        // Deletion after synchronization goes to DELETED, keeping hasRemoteIdBFF true.
        override fun nextState(event: Event): SynchronisationType =
            when (event) {
                Event.SYNCHRONIZATION -> this
                Event.USER_DELETION -> DELETED
            }
    };

    /**
     * Déclenche l'évènement
     *
     * @param event Le changement d'état déclenché
     * @return Le nouvel état
     */
    abstract fun nextState(event: Event): SynchronisationType

    /**
     *  Evenement cycle de vie. Création géré directement dans la création,
     */
    enum class Event {
        /**
         * There is no creation event; a bookmark starts directly in CREATED.
         */
        SYNCHRONIZATION,
        USER_DELETION
    }

    companion object {
        /**
         * Crée un SynchronisationType à partir de paramètres booléens
         */
        fun from(hasRemoteIdBFF: Boolean, isDeleted: Boolean): SynchronisationType {
            // The four entries cover every pair of flags, so first always finds a match. A new
            // entry reusing an existing pair would never be returned.
            return values().first { it.isDeleted == isDeleted && it.hasRemoteIdBFF == hasRemoteIdBFF }
        }
    }
}
