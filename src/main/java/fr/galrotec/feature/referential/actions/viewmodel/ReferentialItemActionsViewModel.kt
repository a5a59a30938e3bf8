/*
 * Holds the state and bookmark actions for the actions menu of one referential item. A caller
 * builds a Bundle with arguments() and passes it to init(), which stores the menu type and transit
 * id. addToBookmarkStations and deleteBookmarkStations then launch coroutines on viewModelScope
 * that call the matching bookmark use case with that id. On success, each one invokes
 * schedulesAccountAttributeUseCase before the caller's callback. init() must run before menuType
 * is read.
 */
package fr.galrotec.feature.referential.actions.viewmodel

import android.os.Bundle
import androidx.annotation.IntDef
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase
import fr.galrotec.domain.bookmark.stations.usecases.AddBookmarkStationUseCase
import fr.galrotec.domain.bookmark.stations.usecases.RemoveBookmarkStationUseCase
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ReferentialItemActionsViewModel @Inject constructor(
    private val addBookmarkStationUseCase: AddBookmarkStationUseCase,
    private val removeBookmarkStationUseCase: RemoveBookmarkStationUseCase,
    private val schedulesAccountAttributeUseCase: SchedulesAccountAttributeUseCase,
) : ViewModel() {

    // 3 types d'actions proposés par ce menu
    @IntDef(DELETE, FAST_ADD, FAST_DELETE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class MenuType

    /**
     * Backed by Delegates.notNull, so reading it before init() assigns it throws
     * IllegalStateException; only this class can set it.
     */
    var menuType: Int by Delegates.notNull()
        private set
    /**
     * Null until init() runs; while it is null, both bookmark actions end without calling any use
     * case or callback.
     */
    private var transitId: String? = null

    fun addToBookmarkStations(onAdded: () -> Unit) {
        viewModelScope.launch {
            // A local val is needed because a mutable property cannot be smart-cast; a missing id
            // ends the coroutine silently.
            val localTransitId = transitId ?: return@launch
            // onAdded is called only when the add succeeds.
            addBookmarkStationUseCase(localTransitId).onSuccess {
                // The account attribute use case runs before the callback, so the caller is
                // notified only after it returns.
                schedulesAccountAttributeUseCase()
                onAdded()
            }
        }
    }

    /**
     * Mirrors addToBookmarkStations with the remove use case; neither callback runs if
     * viewModelScope is cancelled before the use case finishes.
     */
    fun deleteBookmarkStations(onDeleted: () -> Unit) {
        viewModelScope.launch {
            val localTransitId = transitId ?: return@launch
            removeBookmarkStationUseCase(localTransitId).onSuccess {
                schedulesAccountAttributeUseCase()
                onDeleted()
            }
        }
    }

    companion object {
        const val DELETE = 1
        const val FAST_ADD = 2
        const val FAST_DELETE = 3
        private const val ARGUMENT_KEY_MENU_TYPE = "menuType"
        private const val ARGUMENT_KEY_TRANSIT_ID = "transitId"

        /**
         * Writes exactly the two keys that init() requires, so a Bundle built here passes its
         * check.
         */
        fun arguments(@MenuType menuType: Int, transitId: String) = Bundle().apply {
            putInt(ARGUMENT_KEY_MENU_TYPE, menuType)
            putString(ARGUMENT_KEY_TRANSIT_ID, transitId)
        }
    }

    @Throws(IllegalArgumentException::class)
    fun init(arguments: Bundle?) {
        // Only key presence is checked, so a menu type outside DELETE, FAST_ADD and FAST_DELETE is
        // accepted as is.
        if (arguments == null || !arguments.containsKey(ARGUMENT_KEY_MENU_TYPE)
            || !arguments.containsKey(ARGUMENT_KEY_TRANSIT_ID)
        ) {
            throw IllegalArgumentException("Arguments invalides pour la dialogue d'actions d'un élément du référentiel")
        }
        menuType = arguments.getInt(ARGUMENT_KEY_MENU_TYPE)
        transitId = arguments.getString(ARGUMENT_KEY_TRANSIT_ID)
    }

}
