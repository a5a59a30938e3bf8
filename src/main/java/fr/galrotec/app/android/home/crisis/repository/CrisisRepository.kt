/*
 * Keeps the crisis layer in sync with one Firestore document, crisis/crisis_layer_webview. A
 * snapshot listener added in init runs each update through Jackson to get a RemoteCrisis. The
 * converter then turns it into a Crisis, which is published on crisisLive. Observers see no value
 * until the first readable snapshot arrives.
 */
package fr.galrotec.app.android.home.crisis.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import fr.galrotec.app.android.home.crisis.model.Crisis
import fr.galrotec.app.android.home.crisis.model.RemoteCrisis
import fr.galrotec.app.android.home.crisis.model.RemoteCrisisToCrisisConverter
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Elle expose ses données en temps réel sous forme de LiveData
 */
@Singleton
class CrisisRepository @Inject constructor(
    private val firestore: FirebaseFirestore,
    private val remoteToCrisisConverter: RemoteCrisisToCrisisConverter,
    private val objectMapper: ObjectMapper
) {

    /**
     * Stocker en mémoire les données les plus récentes.
     */
    val crisisLive: LiveData<Crisis>

    init {
        val crisisData: MutableLiveData<Crisis> = MutableLiveData()

        // Registered once in the constructor and never stored, so it lasts as long as this
        // singleton; every change to the document calls handleSnapshot.
        firestore.collection(crisisCollection)
            .document(crisisDocument)
            .addSnapshotListener { snapshot, error -> handleSnapshot(crisisData, this@CrisisRepository, snapshot, error) }

        crisisLive = crisisData
    }

    companion object {
        private const val crisisCollection = "crisis"
        private const val crisisDocument = "crisis_layer_webview"

        /**
         * The repository is passed in to reach its mapper and converter. Errors are only logged,
         * so crisisLive keeps its last value, and a snapshot with no data, such as a missing
         * document, is skipped.
         */
        private fun handleSnapshot(liveData: MutableLiveData<Crisis>, repository: CrisisRepository, snapshot: DocumentSnapshot?, error: FirebaseFirestoreException?) {
            when {
                error != null -> {
                    Timber.d(error, "[CrisisRepository] Erreur de récupération du calque de crise")
                }
                snapshot != null -> {
                    snapshot.data?.let { data ->
                        try {
                            val remoteCrisis = repository.objectMapper.convertValue(data, RemoteCrisis::class.java)
                            // Setting value directly relies on Firestore calling listeners on the
                            // main thread by default.
                            liveData.value = repository.remoteToCrisisConverter.convertOrNull(remoteCrisis)
                        } catch (e: Exception) {
                            Timber.e(e, "[CrisisRepository] Le parsing du calque de crise a échoué, reçu : ${snapshot.data}")
                        }
                    }
                }
            }
        }
    }
}
