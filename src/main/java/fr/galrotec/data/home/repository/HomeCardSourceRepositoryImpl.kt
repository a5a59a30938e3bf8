/*
 * Keeps the home screen's cards in sync with Firestore and publishes them both as StateFlows and
 * as LiveData. The init block registers four snapshot listeners: two on the language-specific
 * communication card collection (filtered to Android, ordered by "order") and two on one crisis
 * document, with one of each pair feeding a flow and the other feeding a LiveData. Each update
 * turns the snapshot into domain HomeCards, dropping documents that fail to deserialize or fail
 * the version limits. When Firestore reports an error, the error is logged and the previously
 * published value stays.
 */
package fr.galrotec.data.home.repository

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.storage.FirebaseStorage
import fr.galrotec.data.home.models.RemoteCommunicationHomeCard
import fr.galrotec.data.home.models.RemoteHomeCardAction
import fr.galrotec.data.home.models.RemoteHomeCardVersions
import fr.galrotec.data.home.models.RemoteInfoHomeCard
import fr.galrotec.domain.home.models.CardType
import fr.galrotec.domain.home.models.HomeCard
import fr.galrotec.domain.home.models.HomeCardAction
import fr.galrotec.domain.home.repository.HomeCardSourceRepository
import fr.galrotec.library.core.android.utils.VersionLimitsChecker
import fr.galrotec.library.core.manager.Locales
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

@Singleton
class HomeCardSourceRepositoryImpl @Inject constructor(
    private val firestore: FirebaseFirestore,
    private val firebaseStorage: FirebaseStorage,
    private val versionLimitsChecker: VersionLimitsChecker
) : HomeCardSourceRepository {

    override val communicationCardsFlow = MutableStateFlow<List<HomeCard>>(emptyList())
    /**
     * Holds a placeholder card until the first crisis snapshot is parsed into a non-null card.
     */
    override val infoCardFlow = MutableStateFlow(HomeCard(id = ""))

    private val _communicationCardsLive = MutableLiveData<List<HomeCard>>()
    override val communicationCardsLive: LiveData<List<HomeCard>> = _communicationCardsLive

    private val _infoCardLive = MutableLiveData<HomeCard>()
    override val infoCardLive: LiveData<HomeCard> = _infoCardLive

    init {
        // The language is read once here, so this singleton keeps listening to the collection of
        // the locale that was current when it was created.
        firestore.collection("communication_cards_${Locales.current.language}")
            .whereArrayContains("target_os_type", "ANDROID")
            .orderBy("order")
            .addSnapshotListener { snapshot, exception ->
                updateCommunicationCardsLive(snapshot, exception)
            }

        firestore.collection("crisis").document("home_communication_card")
            .addSnapshotListener { snapshot, exception ->
                updateInfoCardLive(snapshot, exception)
            }

        // A separate listener on the same query feeds the flow side, so the flow and the LiveData
        // are updated independently of each other.
        firestore.collection("communication_cards_${Locales.current.language}")
            .whereArrayContains("target_os_type", "ANDROID")
            .orderBy("order")
            .addSnapshotListener { snapshot: QuerySnapshot?, exception: FirebaseFirestoreException? ->
                updateCommunicationCardsFlow(snapshot, exception)
            }

        firestore.collection("crisis").document("home_communication_card")
            .addSnapshotListener { snapshot, exception ->
                updateInfoCardFlow(snapshot, exception)
            }
    }

    private fun updateInfoCardFlow(
        snapshot: DocumentSnapshot?,
        exception: FirebaseFirestoreException?
    ) {

        // takeUnless gives null on an error or a missing snapshot, and parsing can also give null;
        // the also block runs in every case, and a null result leaves the previous flow value
        // untouched.
        snapshot.takeUnless { exception != null || it == null }
            ?.parseInfoCard()
            .also {
                when {
                    exception != null ->
                        Timber.d(exception, "[HomeCard] Erreur de récupération de la card de crise")
                    else -> if (it != null) {
                        infoCardFlow.value = it
                    }
                }
            }
    }

    private fun updateCommunicationCardsFlow(
        snapshot: QuerySnapshot?,
        exception: FirebaseFirestoreException?
    ) {

        snapshot.takeUnless { exception != null || it == null }
            ?.parseCommunicationCards()
            .also {
                when {
                    exception != null ->
                        Timber.d(exception, "[HomeCard] Erreur de récupération des cards de communication.")
                    else -> {
                        // An empty result, including one where every card fails the version check,
                        // is published, so withdrawn cards are cleared.
                        if (it != null) {
                            communicationCardsFlow.value =
                                it
                        }
                    }
                }
            }
    }

    /**
     * Firestore delivers snapshot listeners on the main thread by default, which LiveData.value
     * assignment requires.
     */
    private fun updateCommunicationCardsLive(
        snapshot: QuerySnapshot?,
        exception: FirebaseFirestoreException?
    ) =
        snapshot.takeUnless { exception != null || it == null }
            ?.parseCommunicationCards().also {
                when {
                    exception != null ->
                        Timber.d(exception, "[HomeCard] Erreur de récupération des cards de communication.")
                    else -> {
                        if (it != null) {
                            _communicationCardsLive.value =
                                it
                        }
                    }
                }
            }

    private fun updateInfoCardLive(
        snapshot: DocumentSnapshot?,
        exception: FirebaseFirestoreException?
    ) =
        snapshot.takeUnless { exception != null || it == null }
            ?.parseInfoCard().also {
                when {
                    exception != null ->
                        Timber.d(exception, "[HomeCard] Erreur de récupération de la card de crise")
                    else -> if (snapshot != null) _infoCardLive.value = it
                }
            }

    /**
     * Query order from orderBy is kept; mapNotNull drops each card that fails deserialization or
     * the version check without affecting the others.
     */
    private fun QuerySnapshot.parseCommunicationCards() =
        this.filterNotNull()
            .mapNotNull { snapshot ->
                snapshot.parseCommunicationCard()
            }

    /**
     * Only one action is used, and it is always the first one in the list.
     */
    private fun List<RemoteHomeCardAction>?.toHomeCardAction(): HomeCardAction? {
        if (this == null || this.isEmpty()) return null

        // Count more than one action and log it
        if (this.size > 1) {
            Timber.w("[HomeCard] Plus d'une action définie ; seule la première action est prise en compte.")
        }

        val firstAction = first()
        val type = firstAction.type
        val text = firstAction.text

        // Only the first action is checked, so for [{type=A, text="  "}, {type=B, text="Go"}] the
        // blank text gives null and the second action is never tried.
        if (type == null || text == null || text.isBlank()) {
            Timber.w("[HomeCard] Le type et/ou le texte de l'action ne sont pas définies.")
            return null
        }

        return HomeCardAction(
            type = type,
            text = text.trim(),
            value = firstAction.value
        )
    }

    private fun DocumentSnapshot.parseCommunicationCard(): HomeCard? =
        try {
            // The document id replaces any id in the payload before the version filter and the
            // mapping; any exception is logged and the card is dropped.
            toObject(RemoteCommunicationHomeCard::class.java)
                ?.copy(id = this@parseCommunicationCard.id)
                ?.takeIf { checkVersion(it.versions) }
                ?.toHomeCard()
        } catch (e: Exception) {
            Timber.e(e, "[HomeCard] Deserialize com' card error: ${this.id}")
            null
        }

    private fun DocumentSnapshot.parseInfoCard(): HomeCard? =
        try {
            // The crisis card has no version check, unlike communication cards.
            toObject(RemoteInfoHomeCard::class.java)
                ?.copy(id = this@parseInfoCard.id)
                ?.toInfoHomeCard()
        } catch (e: Exception) {
            Timber.e(e, "[HomeCard] Deserialize info card error: ${this.id}")
            null
        }

    /**
     * The type is fixed to INFO, with order 0, no image and no overflow actions; a missing enabled
     * flag makes the card disabled.
     */
    private fun RemoteInfoHomeCard.toInfoHomeCard() =
        HomeCard(
            id = id ?: "NO_ID",
            type = CardType.INFO,
            version = version?.toInstant()?.toEpochMilliseconds() ?: 0,
            campaignId = "",
            order = 0,
            isEnabled = enabled ?: false,
            headline = headline?.trim(),
            title = title?.trim(),
            body = body?.trim(),
            imageReference = null,
            action = actions.toHomeCardAction(),
            overflowActions = null
        )

    /**
     * Converts a [Timestamp] to an [Instant].
     */
    private fun Timestamp.toInstant() = Instant.fromEpochSeconds(seconds, nanoseconds)

    /**
     * A card is kept when there is no versions map or no "android" entry; for example {"ios": ...}
     * returns true without consulting the checker.
     */
    @VisibleForTesting
    internal fun checkVersion(versions: Map<String, RemoteHomeCardVersions>?): Boolean {
        if (versions == null) return true

        // We need the versions for Android
        val oSVersions = versions["android"]
            ?: // No version specified; keep this.
            return true

        // Test the OS and version limits
        return versionLimitsChecker.areVersionsSupported(
            oSVersions.appOlderThan,
            oSVersions.osNewerOrEqualTo
        )
    }

    @VisibleForTesting
    fun RemoteCommunicationHomeCard.toHomeCard() =
        HomeCard(
            id = id ?: "NO_ID",
            type = type ?: CardType.DEFAULT,
            version = version ?: 0,
            campaignId = campaignId ?: "",
            order = order,
            isEnabled = enabled ?: false,
            headline = headline?.trim(),
            title = title?.trim(),
            body = body?.trim(),
            imageReference = imageUrl?.let {
                // getReferenceFromUrl throws on a URL that is not a Firebase Storage URL;
                // parseCommunicationCard catches that exception and drops the whole card.
                firebaseStorage.getReferenceFromUrl(it.trim())
            },
            action = actions.toHomeCardAction(),
            overflowActions = overflowActions?.mapNotNull { action ->
                action.type?.let {
                    // Overflow actions need only a type; their text is trimmed but may stay null
                    // or blank, unlike the primary action.
                    HomeCardAction(
                        type = it,
                        text = action.text?.trim(),
                        value = action.value
                    )
                }
            },
            startDate = campaign?.startDate?.toInstant(),
            endDate = campaign?.endDate?.toInstant()
        )
}
