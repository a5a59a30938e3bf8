/*
 * Publishes home cards read from Firestore as two LiveData streams: a list of communication cards
 * from a per-language collection, filtered to Android and sorted by the order field, and a single
 * info card from a fixed document in the crisis collection. Each stream registers its snapshot
 * listener while the property is initialized, so both start when the singleton is built and
 * republish on every remote change. Snapshots become remote models, then HomeCard values.
 * Communication cards whose Android version limits fail are dropped. Documents that fail to map
 * are logged and skipped rather than propagated.
 */
package fr.galrotec.app.android.home.card.repository

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.storage.FirebaseStorage
import fr.galrotec.app.android.home.card.model.ActionType
import fr.galrotec.app.android.home.card.model.CardType
import fr.galrotec.app.android.home.card.model.HomeCard
import fr.galrotec.app.android.home.card.model.HomeCardAction
import fr.galrotec.app.android.home.card.model.RemoteCommunicationHomeCard
import fr.galrotec.app.android.home.card.model.RemoteHomeCardAction
import fr.galrotec.app.android.home.card.model.RemoteHomeCardVersions
import fr.galrotec.app.android.home.card.model.RemoteInfoHomeCard
import fr.galrotec.library.core.android.utils.VersionLimitsChecker
import fr.galrotec.library.core.manager.Locales
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.datetime.Instant
import timber.log.Timber

/**
 * Repository pour la récupération des cards configurées à la source dans le cloud.
 */
@Singleton
class HomeCardSourceRepository @Inject constructor(
    private val firestore: FirebaseFirestore,
    private val firebaseStorage: FirebaseStorage,
    private val versionLimitsChecker: VersionLimitsChecker
) {

    /**
     * [LiveData] des cards de communication configurées dans le cloud.
     */
    val communicationCardsLive: LiveData<List<HomeCard>> = MutableLiveData<List<HomeCard>>().apply {
        // The collection name is the prefix plus the current language code, so a language of "fr"
        // reads "communication_cards_fr". The registration returned by addSnapshotListener is not
        // kept, so the listener stays active for the life of this instance.
        firestore
            .collection(COMMUNICATION_CARDS_PREFIX + Locales.current.language)
            .whereArrayContains(TARGET_OS_TYPE_FIELD, ANDROID_OS_TYPE)
            .orderBy(ORDER_FIELD)
            .addSnapshotListener { snapshot, e ->
                if (e != null) {
                    // On a listener error the last published list stays as it was.
                    Timber.d(e, "[HomeCard] Erreur de récupération des cards de communication.")
                    return@addSnapshotListener
                }
                val cards = snapshot?.let(::toCommunicationHomeCards)
                // A null snapshot keeps the previous cards; an empty list is published, so a
                // snapshot where every card is dropped clears what is shown.
                if (cards != null) {
                    value = cards
                }
            }
    }

    /**
     * [LiveData] de la card contenant l'info de crise
     */
    val infoCardLive: LiveData<HomeCard> = MutableLiveData<HomeCard>().apply {
        // This reads one fixed document rather than a query, so the result is at most one card.
        firestore
            .collection(CRISIS_COLLECTION)
            .document("home_communication_card")
            .addSnapshotListener { snapshot, e ->
                if (e != null) {
                    Timber.d(e, "[HomeCard] Erreur de récupération de la card de crise")
                    return@addSnapshotListener
                }
                if (snapshot != null) {
                    // A snapshot whose document does not exist or fails to parse gives null, which
                    // is published and clears the card, so observers must accept a null value.
                    value = parseInfoCard(snapshot)
                }
            }
    }

    /**
     * Only the first remote action is used. The result is null for a null or empty list, and also
     * when that first action has no type or only blank text. For example, [{type=T, text=" Open
     * "}, second] gives HomeCardAction(T, "Open", value) and logs a warning about the extra
     * action.
     */
    private fun toHomeCardAction(actions: List<RemoteHomeCardAction>?): HomeCardAction? {
        var action: HomeCardAction? = null
        if (!actions.isNullOrEmpty()) {
            if (actions.size > 1) {
                Timber.w("[HomeCard] Plus d'une action définie ; seule la première action est prise en compte.")
            }
            val remoteAction: RemoteHomeCardAction = actions.first()
            val actionType: ActionType? = remoteAction.type
            val actionText: String? = remoteAction.text
            action = if (actionType != null && !actionText.isNullOrBlank()) {
                HomeCardAction(actionType, actionText.trim(), remoteAction.value)
            } else {
                Timber.w("[HomeCard] Le type et/ou le texte de l'action ne sont pas définies.")
                null
            }
        }
        return action
    }

    /**
     * Info cards have a fixed INFO type, order 0, an empty campaign, and no image or overflow
     * actions. The version is the Firestore timestamp in epoch milliseconds, so 1 s plus 500000000
     * ns gives 1500. Missing fields fall back to "NO_ID", 0 and disabled.
     */
    private fun toInfoHomeCard(info: RemoteInfoHomeCard) = HomeCard(
        id = info.id ?: "NO_ID",
        type = CardType.INFO,
        version = info.version?.toInstant()?.toEpochMilliseconds() ?: 0,
        campaignId = "",
        order = 0,
        enabled = info.enabled ?: false,
        headline = info.headline?.trim(),
        title = info.title?.trim(),
        body = info.body?.trim(),
        imageReference = null,
        mainAction = toHomeCardAction(info.actions),
        overflowActions = null
    )

    /**
     * The document id is copied in because it is not stored as a field. The version check runs
     * before mapping. Any exception, including a malformed image URL rejected by
     * getReferenceFromUrl, only drops this document.
     */
    private fun toCommunicationHomeCard(doc: DocumentSnapshot): HomeCard? {
        var homeCard: HomeCard? = null
        try {
            val card = doc.toObject(RemoteCommunicationHomeCard::class.java)?.copy(id = doc.id)
            if (card != null && checkVersion(card.versions)) {
                homeCard = card.toHomeCard()
            }
        } catch (e: Exception) {
            Timber.e(e, "[HomeCard] Deserialize com' card error: ${doc.id}")
        }
        return homeCard
    }

    private fun toCommunicationHomeCards(it: QuerySnapshot): List<HomeCard> {
        // Null results are removed after mapping, so the list keeps the query's order sort for the
        // cards that remain.
        val cards: List<HomeCard?> = it.filterNotNull().map(::toCommunicationHomeCard)
        return cards.filterNotNull()
    }

    private fun parseInfoCard(it: DocumentSnapshot): HomeCard? {
        var homeCard: HomeCard? = null
        try {
            homeCard = it.toObject(RemoteInfoHomeCard::class.java)?.let { card ->
                toInfoHomeCard(card.copy(id = it.id))
            }
        } catch (e: Exception) {
            Timber.e(e, "[HomeCard] Deserialize info card error: ${it.id}")
        }
        return homeCard
    }

    /**
     * Keeps both seconds and nanoseconds, so no precision is lost before conversion.
     */
    private fun Timestamp.toInstant() = Instant.fromEpochSeconds(seconds, nanoseconds)

    /**
     * Missing fields get defaults ("NO_ID", DEFAULT type, version 0, empty campaign, disabled).
     * The campaign's start and end timestamps become Instants when present.
     */
    @VisibleForTesting
    fun RemoteCommunicationHomeCard.toHomeCard() = HomeCard(
        id = id ?: "NO_ID",
        type = type ?: CardType.DEFAULT,
        version = version ?: 0,
        campaignId = campaignId ?: "",
        order = order,
        enabled = enabled ?: false,
        headline = headline?.trim(),
        title = title?.trim(),
        body = body?.trim(),
        imageReference = imageUrl?.run { firebaseStorage.getReferenceFromUrl(trim()) },
        mainAction = toHomeCardAction(actions),
        overflowActions = overflowActions?.mapNotNull {
            // Unlike the main action, an overflow action needs only a type. Its text may be null
            // or blank, and entries without a type are dropped.
            val type = it.type
            if (type != null) {
                HomeCardAction(type, it.text?.trim(), it.value)
            } else {
                null
            }
        },
        startDate = campaign?.startDate?.toInstant(),
        endDate = campaign?.endDate?.toInstant()
    )

    @VisibleForTesting
    fun checkVersion(versions: Map<String, RemoteHomeCardVersions>?): Boolean {
        // Returns true when the map is null or has no "android" entry, so cards without Android
        // limits are always kept. Otherwise the decision is left to the version checker with that
        // entry's two limits.
        if (versions != null) {
            val androidVersions: RemoteHomeCardVersions? = versions.get(ANDROID_VERSION_KEY)
            if (androidVersions != null) {
                return versionLimitsChecker.areVersionsSupported(
                    appOlderThan = androidVersions.appOlderThan,
                    osNewerOrEqualTo = androidVersions.osNewerOrEqualTo
                )
            }
        }
        return true
    }

    companion object {

        private const val COMMUNICATION_CARDS_PREFIX = "communication_cards_"

        private const val CRISIS_COLLECTION = "crisis"

        private const val ORDER_FIELD = "order"

        private const val TARGET_OS_TYPE_FIELD = "target_os_type"

        /**
         * This value is matched against elements of the target_os_type array field by
         * whereArrayContains.
         */
        private const val ANDROID_OS_TYPE = "ANDROID"

        private const val ANDROID_VERSION_KEY = "android"
    }
}
