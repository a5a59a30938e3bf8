package fr.galrotec.feature.route.search.viewmodel

import androidx.lifecycle.MediatorLiveData

/**
 * LiveData de l'affichage de la tooltip pour le feedback utilisateur
 */
internal class ShowToolTipFeedbackUserLiveData : MediatorLiveData<Boolean>() {

    override fun onInactive() {
        super.onInactive()
        // Going inactive resets the flag, so a returning observer gets false instead of a stale
        // tooltip.
        value = false
    }
}
