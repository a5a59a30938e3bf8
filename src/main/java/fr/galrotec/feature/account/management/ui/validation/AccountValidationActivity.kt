package fr.galrotec.feature.account.management.ui.validation

import androidx.lifecycle.asLiveData
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.account.R
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.updateMargins
import fr.galrotec.library.design.ui.widget.LoadableButton
import fr.galrotec.library.design.ui.widget.actionbar.UpActionBarWidget
import fr.galrotec.library.design.ui.widget.network.NetworkAwareConstraintLayout
import fr.galrotec.library.navigation.extras.AccountValidationExtras
import javax.inject.Inject

/**
 * Écran affichant un état de validation de compte et les actions disponibles.
 */
@AndroidEntryPoint
class AccountValidationActivity : Hilt_AccountValidationActivity(
  R.layout.activity_account_validation
) {

  /** [NetworkManager] used to inform users about offline states. */
  @Inject
  lateinit var networkManager: NetworkManager

  /** ViewModel gérant le chargement du ui model. */
  private val viewModel: AccountValidationViewModel by viewModels()

  /** [AccountValidationExtras] transportés par l'intent. */
  private val extras: AccountValidationExtras by lazy {
    // Read lazily on first use; a missing extra throws IllegalStateException, so launching this
    // screen without "extra_account_validation" crashes it in onCreate.
    intent.getParcelableExtra<AccountValidationExtras>("extra_account_validation")
      ?: error("Parameter extra_account_validation expected")
  }

  private lateinit var title: TextView
  private lateinit var subtitle: TextView
  private lateinit var status: ImageView
  private lateinit var firstValidationActionBtn: LoadableButton
  private lateinit var secondaryValidationActionBtn: LoadableButton
  private lateinit var networkAwareLayout: NetworkAwareConstraintLayout

  /**
   * Views must be bound before the observers start, because both observers write to the lateinit
   * views.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    bindViews()
    observeNetworkStatus()
    observeUiModel()
  }

  /**
   * Observe le statut réseau et synchronise la bannière hors ligne.
   */
  private fun observeNetworkStatus() {
    // Pushes the offline banner below the status bar. The insets are returned unconsumed so child
    // views still receive them.
    ViewCompat.setOnApplyWindowInsetsListener(networkAwareLayout) { _, insets ->
      val offlineBanner = networkAwareLayout.offlineBanner
      offlineBanner.updateMargins(top = insets.systemWindowInsetTop)
      insets
    }
    // Tied to this activity's lifecycle, so updates stop once it is destroyed.
    networkManager.networkStatus.asLiveData().observe(this@AccountValidationActivity) { isOnline ->
      networkAwareLayout.isOfflineBannerVisible = !isOnline
    }
  }

  /**
   * Observe le ui model de l'activité.
   */
  private fun observeUiModel() {
    // This runs on every onCreate, including recreation, so load is called again with the same
    // status.
    viewModel.load(extras.status)
    // A null model is not allowed here and throws.
    viewModel.uiModel.observe(this) { uiModel ->
      showUiModel(uiModel!!)
    }
  }

  /**
   * Bind les vues centrales de l'écran.
   */
  private fun bindViews() {
    findViewById<UpActionBarWidget>(R.id.account_validation_up_bar_layout).setCloseAction(::finish)
    title = findViewById(R.id.account_validation_title)
    subtitle = findViewById(R.id.account_validation_subtitle)
    status = findViewById(R.id.account_validation_status)
    firstValidationActionBtn = findViewById(R.id.account_validation_first_action)
    secondaryValidationActionBtn = findViewById(R.id.account_validation_secondary_action)
    networkAwareLayout = findViewById(R.id.network_aware_layout)
  }

  /**
   * Affiche le ui model de l'écran dans les vues :
   * - Titre, sous-titre, icône de statut
   * - Actions principale et secondaire
   *
   * @param uiModel UI model à afficher.
   */
  private fun showUiModel(uiModel: AccountValidationUiModel) {
    title.setText(uiModel.titleResId)
    subtitle.text =
      uiModel.getSubtitle(this@AccountValidationActivity, extras.emailAddress)
    // A null status keeps whatever image the view already shows.
    uiModel.statusResId?.let { status.setImageResource(it) }
    configureActionButton(
      firstValidationActionBtn,
      uiModel.firstValidationAction
    )
    configureActionButton(
      secondaryValidationActionBtn,
      uiModel.secondaryValidationAction
    )
  }

  /**
   * Configure un bouton d'action selon l'état cliquable.
   *
   * @param button Bouton à configurer.
   * @param action Action associée.
   */
  private fun configureActionButton(
    button: LoadableButton,
    action: AccountValidationAction?
  ) {
    // A null action hides the button and leaves its previous text and listener in place.
    button.isVisible = action != null
    action?.let {
      button.setText(getString(it.actionTitleResId))
      // Debounced so rapid taps do not run the action several times.
      button.setDebouncedOnClickListener {
        action.onValidationActionPerform(this)
      }
    }
  }
}
