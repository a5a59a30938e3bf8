package fr.galrotec.feature.plans.ui

import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ViewFlipper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.transition.Fade
import androidx.viewpager2.widget.ViewPager2
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.plans.R
import fr.galrotec.feature.plans.tracker.PlansTracker
import fr.galrotec.feature.plans.ui.model.PlanFileWithFallback
import fr.galrotec.feature.plans.viewmodel.PlansAssetsViewModel
import fr.galrotec.feature.plans.viewmodel.PlansLinesViewModel
import fr.galrotec.library.core.android.utils.PdfDecoder
import fr.galrotec.library.core.android.utils.PdfRegionDecoder
import fr.galrotec.library.core.extension.map
import fr.galrotec.library.design.bottomsheet.TabPagerBottomSheet
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.replaceAccessibilityAction
import fr.galrotec.library.design.extension.setStatusBarLight
import fr.galrotec.library.design.extension.updateMargins
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import java.io.File
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class PlansFragment : PlansBaseFragment(R.layout.plans_fragment) {

	companion object {
		private val smallSpacingPx = 8.dpToPx
		private val largeSpacingPx = 16.dpToPx
		fun newInstance() = PlansFragment()
	}

	interface InteractionListener {
		fun openPlanSearch(actionBar: View)
	}

	// Listener
	private lateinit var interactionListener: InteractionListener

	// Vues
	private lateinit var contentLayout: CoordinatorLayout
	private lateinit var plansContainer: ViewFlipper

	private lateinit var railImageView: SubsamplingScaleImageView
	private lateinit var busImageView: SubsamplingScaleImageView
	private lateinit var noctilienImageView: SubsamplingScaleImageView
	private lateinit var actionBar: ActionBarWidget
	private lateinit var searchField: View
	private lateinit var searchEdit: EditText
	private lateinit var bottomSheet: TabPagerBottomSheet

	// Suivi
	@Inject
	lateinit var plansTracker: PlansTracker

	// ViewModels
	private val assetsViewModel by viewModels<PlansAssetsViewModel>()
	private val linesViewModel by viewModels<PlansLinesViewModel>()

	// Reste
	private var windowTopInset: Int = 0
	/**
	 * Keys are ViewPager positions. A position without an entry keeps a tab with no custom view.
	 */
	private val tabLayoutResIds = mapOf(
		0 to R.layout.plans_tab_rail,
		1 to R.layout.plans_tab_bus,
		2 to R.layout.plans_tab_noctilien,
	)
	private val planFiles = arrayListOf<PlanFileWithFallback>()
	/**
	 * Keyed by tab position, and filled only when a tab is unselected.
	 */
	private val savedImageStates = linkedMapOf<Int, ImageViewState>()
	private lateinit var imageViewMap: Map<Int, SubsamplingScaleImageView>
	/**
	 * Null until the sheet first reaches a tracked state.
	 */
	private var lastSheetState: Int? = null


	/**
	 * API
	 */

	/**
	 * Applique une transition native donnant l'impression que le fragment "s'estompe"
	 */
	fun animateFadeOut() = apply {
		Fade(Fade.OUT).apply {
			duration = 100
			// With no propagation, every view fades at once instead of with staggered delays.
			propagation = null
		}.also { transition ->
			exitTransition = transition
			reenterTransition = transition
		}
	}

	/**
	 * Réinitialise les états de l'UI pour correspondre à l'état initial
	 */
	fun resetUiStates(animate: Boolean) {
		Timber.d("Réinitialisation de l'UI")
		// The view must be created before this is called, since bottomSheet is lateinit.
		bottomSheet.viewPager.setCurrentItem(0, animate)
		bottomSheet.halfExpand()
		bottomSheet.scrollPagesToTop()
	}

	/**
	 * Méthodes Android
	 */

	/**
	 * Initialisations
	 */

	override fun onAttach(context: Context) {
		super.onAttach(context)
		try {
			// The host activity must implement InteractionListener. The cast is rethrown with an
			// explicit message.
			interactionListener = context as InteractionListener
		} catch (e: ClassCastException) {
			throw ClassCastException(
				"L'activité parente n'implémente pas '" +
						InteractionListener::class.java.toString() + "'"
			)
		}
	}

	private fun initViews(view: View) {
		contentLayout = view.findViewById(R.id.plans_content_layout)
		plansContainer = view.findViewById(R.id.plans_container)
		railImageView = view.findViewById(R.id.plans_rail_image_view)
		busImageView = view.findViewById(R.id.plans_bus_image_view)
		noctilienImageView = view.findViewById(R.id.plans_noctilien_image_view)
		actionBar = view.findViewById(R.id.plans_action_bar)
		searchField = view.findViewById(R.id.plans_search_field)
		searchEdit = view.findViewById(R.id.plans_search_edit)
		bottomSheet = view.findViewById(R.id.plans_bottom_sheet)

		imageViewMap = mapOf(
			0 to railImageView,
			1 to busImageView,
			2 to noctilienImageView,
		)

		// Configure les vues propres à chaque image
		imageViewMap.values.forEachIndexed { index, imageView ->
			imageView.doubleTapZoomStyle =
				SubsamplingScaleImageView.ZOOM_FOCUS_CENTER
			imageView.setOnClickListener(::collapseSheetOnClick)
			imageView.setOnStateChangedListener(object :
				SubsamplingScaleImageView.OnStateChangedListener {
				override fun onCenterChanged(newCenter: PointF?, origin: Int) {
					// Panning collapses the sheet, but not while the sheet is settling, so its
					// running animation is not interrupted.
					if (!bottomSheet.isSettling) bottomSheet.collapse()
				}

				override fun onScaleChanged(newScale: Float, origin: Int) {
					// Above 30% of the maximum scale, panning is loosened to PAN_LIMIT_CENTER.
					// Below that, the image is kept inside the view. For example, with maxScale 2,
					// the switch happens at scale 0.6.
					imageView.panLimit = if (imageView.scale >
						imageView.maxScale * .3f
					) {
						SubsamplingScaleImageView.PAN_LIMIT_CENTER
					} else {
						SubsamplingScaleImageView.PAN_LIMIT_INSIDE
					}
				}
			})
			imageView.setOnImageEventListener(object :
				SubsamplingScaleImageView.DefaultOnImageEventListener() {
				override fun onReady() {
					// This restores the scale and center saved when the tab was left. Without a
					// saved state, it zooms to half the maximum scale around the current center.
					savedImageStates[index]?.run {
						imageView.setScaleAndCenter(scale, center)
					} ?: run {
						imageView.setScaleAndCenter(
							imageView.maxScale * 0.5f,
							imageView.center
						)
					}
					// Tabs disabled in onPageSelected are re-enabled once an image is ready or fails.
					bottomSheet.setTabLayoutEnabled(true)
				}

				override fun onImageLoadError(e: Exception) {
					bottomSheet.setTabLayoutEnabled(true)
				}
			})
			// The decoders receive the view's measured size, so they are installed only after
			// measuring, just before the first draw. Only page 0 is decoded.
			imageView.doOnPreDraw {
				imageView.setBitmapDecoderFactory {
					PdfDecoder(
						pageIndex = 0,
						scale = 1f,
						targetWidth = imageView.measuredWidth,
						targetHeight = imageView.measuredHeight
					)
				}
				imageView.setRegionDecoderFactory {
					PdfRegionDecoder(
						pageIndex = 0,
						scale = 1f,
						targetWidth = imageView.measuredWidth,
						targetHeight = imageView.measuredHeight
					)
				}
			}
		}

		searchEdit.setOnClickListener(::openSearchOnClick)
		searchField.replaceAccessibilityAction(R.string.plan_accessibility_action_bar_action)
	}

	/**
	 * Listeners
	 */

	private fun collapseSheetOnClick(view: View) {
		bottomSheet.collapse()
	}

	private fun openSearchOnClick(view: View) {
		interactionListener.openPlanSearch(actionBar)
	}

	/**
	 * Traitements
	 */

	private fun showPlan(file: File) {
		Timber.d("Affichage du plan $file")
		val currentTabPosition = bottomSheet.tabLayout.selectedTabPosition
		// The image goes to the view of the currently selected tab. Nothing happens if the
		// position has no view, for example -1 when no tab is selected.
		imageViewMap[currentTabPosition]?.setImage(ImageSource.uri(file.absolutePath))
	}

	private fun updatePlans(plans: List<PlanFileWithFallback>) {
		// Charge la liste des plans avec leurs chemins
		planFiles.clear()
		planFiles.addAll(plans)

		// Charge le plan de l'onglet sélectionné
		showTabContent(bottomSheet.tabLayout.selectedTabPosition)
	}

	private fun applyWindowInsets(view: View, insets: WindowInsetsCompat) = insets.apply {
		// The insets are returned unconsumed, so child views still receive them.
		windowTopInset = systemWindowInsetTop
		updateLayoutOffsets()
	}

	private fun setupBackAction() {
		actionBar.setBackAction { bottomSheet.halfExpand() }
	}

	private fun setupBottomSheet() {
		bottomSheet.apply {
			halfExpand()

			// Change le flag de couleur de la barre de statut selon la position de la feuille
			behavior.addBottomSheetCallback(statusBarBottomSheetCallback)

			// Applique un mouvement à la barre d'action quand la feuille coulisse
			behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
				override fun onSlide(bottomSheet: View, slideOffset: Float) {
					val halfExpandedRatio = this@PlansFragment.bottomSheet.behavior.halfExpandedRatio
					val actionBarHeight = this@PlansFragment.resources.getDimensionPixelOffset(R.dimen.action_bar_height)
					// La barre d'action ne se déplace qu'au-dessus de la position mi-déployée
					if (slideOffset > halfExpandedRatio) {
						// For example, with a 168 px action bar and 8 dp = 24 px, the bar stays at
						// -144 px at or below half-expanded and reaches 0 when fully expanded.
						map(
							value = slideOffset,
							range = halfExpandedRatio..1f,
							targetRange = (smallSpacingPx - actionBarHeight).toFloat()..0f,
						).also { newY ->
							actionBar.translationY = newY
						}
					} else {
						(smallSpacingPx - actionBarHeight).toFloat().also { newY ->
							actionBar.translationY = newY
						}
					}
				}

				override fun onStateChanged(bottomSheet: View, newState: Int) {
					when (newState) {
						// A return inside these blocks leaves onStateChanged, so tracking fires
						// only when the state differs from the last recorded one. While
						// lastSheetState is null, the first collapse is always tracked.
						BottomSheetBehavior.STATE_COLLAPSED -> lastSheetState?.also { lastState ->
							// Ne provoque pas le suivi car pas de changement
							if (lastState == BottomSheetBehavior.STATE_COLLAPSED) return
						}.also { lastSheetState = newState }.also {
							// Suivi
							plansTracker.trackScrollDown()
						}
						// This mirrors the collapsed branch: a repeated EXPANDED is ignored, and
						// the first one is tracked.
						BottomSheetBehavior.STATE_EXPANDED -> lastSheetState?.also { lastState ->
							// Ne provoque pas le suivi car pas de changement
							if (lastState == BottomSheetBehavior.STATE_EXPANDED) return
						}.also { lastSheetState = newState }.also {
							// Suivi
							plansTracker.trackScrollUp()
						}
						// Half-expanded is recorded without tracking, so collapsing or expanding
						// from it is tracked again.
						BottomSheetBehavior.STATE_HALF_EXPANDED -> lastSheetState = newState
					}
				}
			})
		}
	}

	private val statusBarBottomSheetCallback =
		object : BottomSheetBehavior.BottomSheetCallback() {
			override fun onSlide(bottomSheet: View, slideOffset: Float) {
				this@PlansFragment.bottomSheet.behavior.halfExpandedRatio.let { halfExpandedRatio ->
					activity?.window?.setStatusBarLight(slideOffset < halfExpandedRatio)
				}
			}

			override fun onStateChanged(bottomSheet: View, newState: Int) {
				when (newState) {
					// The expanded state is left to onSlide and updateLayoutOffsets.
					BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
						activity?.window?.setStatusBarLight(true)
					}
				}
			}
		}

	private fun setupViewPager() {
		// Peuple le ViewPager
		bottomSheet.viewPager.adapter =
			PlansPageAdapter(
				fragmentManager = childFragmentManager,
				lifeCycle = viewLifecycleOwner.lifecycle
			)

		// Relie le ViewPager au TabLayout
		TabLayoutMediator(bottomSheet.tabLayout, bottomSheet.viewPager, ::configureTab).attach()
		bottomSheet.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabReselected(tab: TabLayout.Tab) {}

			override fun onTabSelected(tab: TabLayout.Tab) {}

			// The state is saved only once the image is ready, since before that it holds no
			// usable scale or center. The view is then recycled to free its bitmaps, and the plan
			// is reloaded when the tab is shown again.
			override fun onTabUnselected(tab: TabLayout.Tab) {
				imageViewMap[tab.position]?.run {
					if (isReady) savedImageStates[tab.position] = state
					recycle()
				}
			}
		})

		// Affiche l'image correspondant à la page quand elle est sélectionnée
		bottomSheet.viewPager.registerOnPageChangeCallback(object :
			ViewPager2.OnPageChangeCallback() {
			override fun onPageSelected(position: Int) {
				showTabContent(position)
				// Tabs stay disabled until the new image is ready or fails to load, so switching
				// tabs again cannot start another load mid-decode. A tab with no plan keeps them enabled.
				bottomSheet.setTabLayoutEnabled(planFiles.none { it.tabId == position }) // Désactive les onglets
			}
		})
	}

	private fun configureTab(tab: TabLayout.Tab, position: Int) {
		context?.let { context ->
			tabLayoutResIds[position]?.let { layoutResId ->
				// Charge une vue pour créer l'onglet
				tab.customView = View.inflate(context, layoutResId, null)
			}
		}
	}

	private fun updateLayoutOffsets() {
		// Applique l'inset de la barre de statut à la barre d'action une fois la mise en page faite
		if (contentLayout.let { layout ->
				layout.isLaidOut && !layout.isLayoutRequested
			}){
			actionBar.setPadding(actionBar.paddingLeft, windowTopInset, actionBar.paddingRight, actionBar.paddingBottom)
		} else {
			contentLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
				override fun onLayoutChange(
					view: View?,
					left: Int,
					top: Int,
					right: Int,
					bottom: Int,
					oldLeft: Int,
					oldTop: Int,
					oldRight: Int,
					oldBottom: Int
				) {
					contentLayout.removeOnLayoutChangeListener(this)
					actionBar.setPadding(
						actionBar.paddingLeft,
						windowTopInset,
						actionBar.paddingRight,
						actionBar.paddingBottom
					)
				}
			})
		}

		val actionBarHeight = resources.getDimensionPixelOffset(R.dimen.action_bar_height)
		val searchFieldHeight = resources.getDimensionPixelOffset(R.dimen.plans_search_field_height)

		// Décale la barre d'action et ajuste la couleur de l'icône de la barre d'état en
		// conséquence
		if (bottomSheet.behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
			// Redéploie la barre d'action sans décalage
			actionBar.translationY = 0f

			// Désactive le mode clair de la barre d'état
			activity?.window?.setStatusBarLight(false)
		} else {
			// Remonte la barre d'action avec un décalage
			(smallSpacingPx - actionBarHeight).toFloat().also { newTranslation ->
				actionBar.translationY = newTranslation
			}
		}

		// Définit la position maximale de la feuille inférieur
		val expandedOffset = windowTopInset + actionBarHeight + searchFieldHeight + largeSpacingPx
		// This caps how high the sheet can go, leaving the inset, action bar, search field and
		// spacing visible.
		bottomSheet.behavior.expandedOffset = expandedOffset

		// Déplace le contenu de la feuille d'un décalage égal à la taille de l'onglet à cause du
		// déplacement des marges de l'onglet
		bottomSheet.updateMargins(
			bottom = expandedOffset - bottomSheet.tabLayoutHeight
		)
	}

	private fun showTabContent(tabPosition: Int) {
		// ViewFlipper children, imageViewMap keys and tabLayoutResIds must all use the same 0 to 2
		// tab order.
		plansContainer.displayedChild = tabPosition

		// Cherche le plan rattaché à l'onglet
		val fileToShow = planFiles.find { it.tabId == tabPosition }

		// Si un plan a été trouvé pour l'onglet
		fileToShow?.let { file ->
			// Charge le fichier
			assetsViewModel.loadPlanDescriptor(file.planDescriptor, file.planFallback)

			// Suivi
			plansTracker.trackPlanChange(fileToShow.planFallback)
		} ?: assetsViewModel.clearFile() // A tab without a plan drops the shown file, so coming back reloads it and re-enables the tabs
	}

	/**
	 * Méthodes Android
	 */
	override fun onDestroyView() {
		// Détruit tous les plans trouvés dans les onglets
		imageViewMap.values.forEach(SubsamplingScaleImageView::recycle)

		// Se défait du ViewPager
		bottomSheet.viewPager.adapter = null

		// Se défait des listeners
		bottomSheet.behavior.removeBottomSheetCallback(statusBarBottomSheetCallback)
		assetsViewModel.clearFile()
		super.onDestroyView()
	}

	override fun onStart() {
		super.onStart()
		plansTracker.trackPlansHomePage()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Initialise les vues
		initViews(view)

		// Peuple la barre d'action
		setupBackAction()

		// Crée la feuille inférieure
		setupBottomSheet()

		// Détermine les comportements du ViewPager
		setupViewPager()

		// Observe les données qui se chargent la première fois
		// No file means the load failed, so no image event will re-enable the tabs.
		assetsViewModel.fileLive.observe(viewLifecycleOwner) { file -> file?.run(::showPlan) ?: bottomSheet.setTabLayoutEnabled(true) }
		linesViewModel.plansWithFallback.observe(viewLifecycleOwner) { list -> updatePlans(list) }
		linesViewModel.headersPlan

		// Ajuste les décalages de la mise en page quand les insets changent
		ViewCompat.setOnApplyWindowInsetsListener(contentLayout, ::applyWindowInsets)
	}

	/**
	 * This runs once the sheet state is restored, so an expanded sheet gets translation 0 and a
	 * dark status bar. windowTopInset stays 0 until insets arrive.
	 */
	override fun onViewStateRestored(savedInstanceState: Bundle?) =
		super.onViewStateRestored(savedInstanceState).also {
		// Applique les insets
		updateLayoutOffsets()
	}
}
