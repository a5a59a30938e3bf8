/*
 * Exposes the current crisis, read from one Firestore document, as LiveData. Building the
 * singleton attaches a snapshot listener to that document. Each snapshot is mapped to
 * RemoteCrisis, converted to Crisis and pushed into the LiveData, so observers get the latest
 * state and every later change.
 */
package fr.galrotec.app.android.homelegacy.crisis.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException

import fr.galrotec.app.android.homelegacy.crisis.model.Crisis
import fr.galrotec.app.android.homelegacy.crisis.model.RemoteCrisis
import fr.galrotec.app.android.homelegacy.crisis.model.RemoteCrisisToCrisisConverter

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class CrisisRepository @Inject constructor(
    private val firestore: FirebaseFirestore,
    private val remoteToCrisisConverter: RemoteCrisisToCrisisConverter,
) {

    private val crisisLiveData: LiveData<Crisis>

    init {
        val data = MutableLiveData<Crisis>()
        firestore.collection("crisis")
            .document("crisis_layer_webview")
            .addSnapshotListener { snapshot: DocumentSnapshot?,
                                   e: FirebaseFirestoreException? ->
                if (e != null) {
                    // On a listener error nothing is emitted, and observers keep the last value.
                    Timber.tag("CrisisRepository").e(e, "Error retrieving the crisis layer")
                    return@addSnapshotListener
                }
                if (snapshot != null) {
                    // toObject yields null when the document is absent or cannot be mapped, which
                    // leads to the logged failure branch.
                    snapshot.toObject(RemoteCrisis::class.java)
                        ?.let {
                            // setValue needs the main thread, which is where Firestore delivers
                            // snapshot callbacks by default.
                            data.value = remoteToCrisisConverter.convert(it)
                        }
                        ?: Timber.tag("CrisisRepository")
                            .e("Crisis layer parsing failed, received: " + snapshot.data)
                }
            }
        crisisLiveData = data
    }

    fun getCrisisLive(): LiveData<Crisis> {
        return crisisLiveData
    }
}
