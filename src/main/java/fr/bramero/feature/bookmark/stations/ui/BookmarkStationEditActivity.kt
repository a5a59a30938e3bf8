/*
 * Hosts the bookmark-station edit screen, which needs the bookmark extras from its intent to
 * start. The view model drives the screen through three observed streams: the current page,
 * whether save is allowed, and the save progress. The action bar's close button finishes the
 * activity, while its save button asks the view model to save. The save progress then locks or
 * unlocks touches, shows or hides the loader, or closes the screen.
 */
package fr.bramero.feature.bookmark.stations.ui

import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.bookmark.stations.R
import fr.bramero.feature.bookmark.stations.databinding.ActivityBookmarkStationEditBinding
import fr.bramero.feature.bookmark.stations.tracker.BookmarkStationTracker
import fr.bramero.feature.bookmark.stations.viewmodel.BookmarkStationEditViewModel
import fr.bramero.feature.bookmark.stations.viewmodel.EditPage
import fr.bramero.library.core.viewmodel.LoadStateData
import fr.bramero.library.design.extension.hideKeyboard
import fr.bramero.library.navigation.NavigationManager
import fr.bramero.library.navigation.extras.BookmarkStationExtras
import javax.inject.Inject

@AndroidEntryPoint
class BookmarkStationEditActivity : Hilt_BookmarkStationEditActivity() {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var tracker: BookmarkStationTracker

    /**
     * Inflated on first access, which is the setContentView call in onCreate; NONE skips
     * synchronisation, so it must only be read on the main thread.
     */
    private val binding: ActivityBookmarkStationEditBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBookmarkStationEditBinding.inflate(layoutInflater)
    }

    private val viewModel: BookmarkStationEditViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Observers are tied to this activity's lifecycle, so updates only reach the views while
        // it is started.
        viewModel.currentPage.observe(this) { loadPage(page = it) }
        viewModel.saveEnabled.observe(this) { updateSaveIcon(enabled = it) }
        viewModel.saveResult.observe(this) { onSave(saveStatus = it) }

        // A missing or null extra throws IllegalStateException, so the screen never runs without
        // its data.
        val bookmarkStationExtras = intent.getParcelableExtra(
            "extra_bookmark_station"
        ) as BookmarkStationExtras?
            ?: error("Missing required bookmark station extra data")

        viewModel.init(bookmarkStationExtras)

        binding.bookmarkStationEditActionBar.setCloseAction { finish() }
        binding.bookmarkStationEditActionBar.setSaveAction { viewModel.save() }
    }

    /**
     * Placed in onStart, so each return to the foreground logs another screen view, not only the
     * first creation.
     */
    override fun onStart() {
        super.onStart()

        tracker.trackBookmarkStationEditAccess()
    }

    /**
     * Only the stop-area page swaps in a fragment; the bicycle page just re-enables scrolling and
     * hides the keyboard. A null or any other page throws.
     */
    private fun loadPage(page: EditPage?) {
        when (page) {
            EditPage.EDIT_STOP_AREA -> {
                binding.bookmarkStationEditScrollableContent
                    .setScrollingEnabled(enabled = true)
                binding.bookmarkStationEditScrollableContent.hideKeyboard()
                navigationManager.replaceFragmentWithDefaultAnimation(
                    activity = this,
                    containerId = R.id.bookmark_station_edit_content,
                    fragment = BookmarkStationEditStopAreaFragment.newInstance()
                )
            }

            EditPage.EDIT_BICYCLE_STATION -> {
                binding.bookmarkStationEditScrollableContent
                    .setScrollingEnabled(enabled = true)
                binding.bookmarkStationEditScrollableContent.hideKeyboard()
            }

            else -> error("Invalid bookmark station edit page `$page`")
        }
    }

    /**
     * While loading, touches are intercepted so the form cannot change mid-save. On error, touch
     * and loader are restored so the user can retry. A null status, or one with no flag set,
     * changes nothing.
     */
    private fun onSave(saveStatus: LoadStateData<Boolean>?) {
        saveStatus?.let {
            if (it.loading) {
                binding.root.enableTouchInterception()
                binding.bookmarkStationEditActionBar.setLoaderVisible(visible = true)
            } else if (it.success) {
                finish()
            } else if (it.error) {
                binding.root.disableTouchInterception()
                binding.bookmarkStationEditActionBar.setLoaderVisible(visible = false)
            }
        }
    }

    /**
     * A null value counts as disabled.
     */
    private fun updateSaveIcon(enabled: Boolean?) {
        binding.bookmarkStationEditActionBar.setActionButtonEnabled(enabled = enabled ?: false)
    }
}
