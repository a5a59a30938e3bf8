/*
 * Binds the views of the card_aroundme_transport_filters layout, a set of per-mode toggle views,
 * to typed fields. Unlike the two bindings above, the layout is inflated straight into a
 * caller-supplied parent, and that parent becomes the root. getRoot therefore returns a plain View
 * that also holds whatever else the caller put in it. bind looks up every required child among the
 * root's descendants in a fixed order and throws with the name of the first missing id. Not every
 * mode exposes the same views: several have a container, icon and text, while bicycle exposes only
 * its container and velib only its icon and text.
 */
package fr.galrotec.feature.aroundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.aroundme.R;

public final class CardAroundmeTransportFiltersBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was passed to bind, so it may contain
   * views beyond this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final ConstraintLayout toggleAll;

  @NonNull
  public final ImageView toggleAllIcon;

  @NonNull
  public final TextView toggleAllText;

  /**
   * Only the container is bound for this mode; no icon or text field exists for it.
   */
  @NonNull
  public final ConstraintLayout toggleBicycle;

  @NonNull
  public final ConstraintLayout toggleBus;

  @NonNull
  public final ImageView toggleBusIcon;

  @NonNull
  public final TextView toggleBusText;

  /**
   * This mode has container and icon fields but no text field named after it.
   */
  @NonNull
  public final ConstraintLayout toggleKickScooter;

  @NonNull
  public final ImageView toggleKickScooterIcon;

  /**
   * A Space draws nothing, yet it is bound like the other children, so removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Space toggleLastGridCellSpace;

  @NonNull
  public final ConstraintLayout toggleMetro;

  @NonNull
  public final ImageView toggleMetroIcon;

  @NonNull
  public final TextView toggleMetroText;

  @NonNull
  public final ConstraintLayout toggleNoctilien;

  @NonNull
  public final ImageView toggleNoctilienIcon;

  @NonNull
  public final TextView toggleNoctilienText;

  @NonNull
  public final ConstraintLayout toggleRer;

  @NonNull
  public final ImageView toggleRerIcon;

  @NonNull
  public final TextView toggleRerText;

  @NonNull
  public final TextView toggleTierKickScooterText;

  @NonNull
  public final ConstraintLayout toggleTram;

  @NonNull
  public final ImageView toggleTramIcon;

  @NonNull
  public final TextView toggleTramText;

  @NonNull
  public final ConstraintLayout toggleTransilien;

  @NonNull
  public final ImageView toggleTransilienIcon;

  @NonNull
  public final TextView toggleTransilienText;

  /**
   * Velib has icon and text fields but no container field, unlike the bus, metro or tram entries.
   */
  @NonNull
  public final ImageView toggleVelibIcon;

  @NonNull
  public final TextView toggleVelibText;

  /**
   * Private; only bind calls it, once every lookup has succeeded, and it stores the arguments
   * without checks.
   */
  private CardAroundmeTransportFiltersBinding(@NonNull View rootView, @NonNull Guideline guide,
      @NonNull ConstraintLayout toggleAll, @NonNull ImageView toggleAllIcon,
      @NonNull TextView toggleAllText, @NonNull ConstraintLayout toggleBicycle,
      @NonNull ConstraintLayout toggleBus, @NonNull ImageView toggleBusIcon,
      @NonNull TextView toggleBusText, @NonNull ConstraintLayout toggleKickScooter,
      @NonNull ImageView toggleKickScooterIcon, @NonNull Space toggleLastGridCellSpace,
      @NonNull ConstraintLayout toggleMetro, @NonNull ImageView toggleMetroIcon,
      @NonNull TextView toggleMetroText, @NonNull ConstraintLayout toggleNoctilien,
      @NonNull ImageView toggleNoctilienIcon, @NonNull TextView toggleNoctilienText,
      @NonNull ConstraintLayout toggleRer, @NonNull ImageView toggleRerIcon,
      @NonNull TextView toggleRerText, @NonNull TextView toggleTierKickScooterText,
      @NonNull ConstraintLayout toggleTram, @NonNull ImageView toggleTramIcon,
      @NonNull TextView toggleTramText, @NonNull ConstraintLayout toggleTransilien,
      @NonNull ImageView toggleTransilienIcon, @NonNull TextView toggleTransilienText,
      @NonNull ImageView toggleVelibIcon, @NonNull TextView toggleVelibText) {
    this.rootView = rootView;
    this.guide = guide;
    this.toggleAll = toggleAll;
    this.toggleAllIcon = toggleAllIcon;
    this.toggleAllText = toggleAllText;
    this.toggleBicycle = toggleBicycle;
    this.toggleBus = toggleBus;
    this.toggleBusIcon = toggleBusIcon;
    this.toggleBusText = toggleBusText;
    this.toggleKickScooter = toggleKickScooter;
    this.toggleKickScooterIcon = toggleKickScooterIcon;
    this.toggleLastGridCellSpace = toggleLastGridCellSpace;
    this.toggleMetro = toggleMetro;
    this.toggleMetroIcon = toggleMetroIcon;
    this.toggleMetroText = toggleMetroText;
    this.toggleNoctilien = toggleNoctilien;
    this.toggleNoctilienIcon = toggleNoctilienIcon;
    this.toggleNoctilienText = toggleNoctilienText;
    this.toggleRer = toggleRer;
    this.toggleRerIcon = toggleRerIcon;
    this.toggleRerText = toggleRerText;
    this.toggleTierKickScooterText = toggleTierKickScooterText;
    this.toggleTram = toggleTram;
    this.toggleTramIcon = toggleTramIcon;
    this.toggleTramText = toggleTramText;
    this.toggleTransilien = toggleTransilien;
    this.toggleTransilienIcon = toggleTransilienIcon;
    this.toggleTransilienText = toggleTransilienText;
    this.toggleVelibIcon = toggleVelibIcon;
    this.toggleVelibText = toggleVelibText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists; a parent is mandatory because the layout's views are added
   * directly into it.
   */
  @NonNull
  public static CardAroundmeTransportFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite @NonNull, since the annotation does not stop a null at run time;
    // this fails fast with the message parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so by the time bind runs,
    // the views are already in parent's hierarchy.
    inflater.inflate(R.layout.card_aroundme_transport_filters, parent);
    // Binds parent, not the value returned by inflate, which makes parent the root; if parent
    // already held views with these ids, for instance from an earlier inflate into it, each lookup
    // returns whichever match the search meets first.
    return bind(parent);
  }

  /**
   * Accepts any view and does not cast it; if the view has no children carrying these ids, the
   * first lookup, guide, fails.
   */
  @NonNull
  public static CardAroundmeTransportFiltersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Twenty-nine lookups run in declaration order, and each sets id first; if toggle_rer_icon
    // were absent, the eighteen lookups before it would succeed and id would name toggle_rer_icon
    // at the throw.
    missingId: {
      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.toggle_all;
      ConstraintLayout toggleAll = ViewBindings.findChildViewById(rootView, id);
      if (toggleAll == null) {
        break missingId;
      }

      id = R.id.toggle_all_icon;
      ImageView toggleAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleAllIcon == null) {
        break missingId;
      }

      id = R.id.toggle_all_text;
      TextView toggleAllText = ViewBindings.findChildViewById(rootView, id);
      if (toggleAllText == null) {
        break missingId;
      }

      id = R.id.toggle_bicycle;
      ConstraintLayout toggleBicycle = ViewBindings.findChildViewById(rootView, id);
      if (toggleBicycle == null) {
        break missingId;
      }

      id = R.id.toggle_bus;
      ConstraintLayout toggleBus = ViewBindings.findChildViewById(rootView, id);
      if (toggleBus == null) {
        break missingId;
      }

      id = R.id.toggle_bus_icon;
      ImageView toggleBusIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleBusIcon == null) {
        break missingId;
      }

      id = R.id.toggle_bus_text;
      TextView toggleBusText = ViewBindings.findChildViewById(rootView, id);
      if (toggleBusText == null) {
        break missingId;
      }

      id = R.id.toggle_kick_scooter;
      ConstraintLayout toggleKickScooter = ViewBindings.findChildViewById(rootView, id);
      if (toggleKickScooter == null) {
        break missingId;
      }

      id = R.id.toggle_kick_scooter_icon;
      ImageView toggleKickScooterIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleKickScooterIcon == null) {
        break missingId;
      }

      id = R.id.toggle_last_grid_cell_space;
      Space toggleLastGridCellSpace = ViewBindings.findChildViewById(rootView, id);
      if (toggleLastGridCellSpace == null) {
        break missingId;
      }

      id = R.id.toggle_metro;
      ConstraintLayout toggleMetro = ViewBindings.findChildViewById(rootView, id);
      if (toggleMetro == null) {
        break missingId;
      }

      id = R.id.toggle_metro_icon;
      ImageView toggleMetroIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleMetroIcon == null) {
        break missingId;
      }

      id = R.id.toggle_metro_text;
      TextView toggleMetroText = ViewBindings.findChildViewById(rootView, id);
      if (toggleMetroText == null) {
        break missingId;
      }

      id = R.id.toggle_noctilien;
      ConstraintLayout toggleNoctilien = ViewBindings.findChildViewById(rootView, id);
      if (toggleNoctilien == null) {
        break missingId;
      }

      id = R.id.toggle_noctilien_icon;
      ImageView toggleNoctilienIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleNoctilienIcon == null) {
        break missingId;
      }

      id = R.id.toggle_noctilien_text;
      TextView toggleNoctilienText = ViewBindings.findChildViewById(rootView, id);
      if (toggleNoctilienText == null) {
        break missingId;
      }

      id = R.id.toggle_rer;
      ConstraintLayout toggleRer = ViewBindings.findChildViewById(rootView, id);
      if (toggleRer == null) {
        break missingId;
      }

      id = R.id.toggle_rer_icon;
      ImageView toggleRerIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleRerIcon == null) {
        break missingId;
      }

      id = R.id.toggle_rer_text;
      TextView toggleRerText = ViewBindings.findChildViewById(rootView, id);
      if (toggleRerText == null) {
        break missingId;
      }

      id = R.id.toggle_tier_kick_scooter_text;
      TextView toggleTierKickScooterText = ViewBindings.findChildViewById(rootView, id);
      if (toggleTierKickScooterText == null) {
        break missingId;
      }

      id = R.id.toggle_tram;
      ConstraintLayout toggleTram = ViewBindings.findChildViewById(rootView, id);
      if (toggleTram == null) {
        break missingId;
      }

      id = R.id.toggle_tram_icon;
      ImageView toggleTramIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleTramIcon == null) {
        break missingId;
      }

      id = R.id.toggle_tram_text;
      TextView toggleTramText = ViewBindings.findChildViewById(rootView, id);
      if (toggleTramText == null) {
        break missingId;
      }

      id = R.id.toggle_transilien;
      ConstraintLayout toggleTransilien = ViewBindings.findChildViewById(rootView, id);
      if (toggleTransilien == null) {
        break missingId;
      }

      id = R.id.toggle_transilien_icon;
      ImageView toggleTransilienIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleTransilienIcon == null) {
        break missingId;
      }

      id = R.id.toggle_transilien_text;
      TextView toggleTransilienText = ViewBindings.findChildViewById(rootView, id);
      if (toggleTransilienText == null) {
        break missingId;
      }

      id = R.id.toggle_velib_icon;
      ImageView toggleVelibIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleVelibIcon == null) {
        break missingId;
      }

      id = R.id.toggle_velib_text;
      TextView toggleVelibText = ViewBindings.findChildViewById(rootView, id);
      if (toggleVelibText == null) {
        break missingId;
      }

      // No cast here: the root stays a plain View because it is the caller's parent, whose type
      // this binding does not fix.
      return new CardAroundmeTransportFiltersBinding(rootView, guide, toggleAll, toggleAllIcon,
          toggleAllText, toggleBicycle, toggleBus, toggleBusIcon, toggleBusText, toggleKickScooter,
          toggleKickScooterIcon, toggleLastGridCellSpace, toggleMetro, toggleMetroIcon,
          toggleMetroText, toggleNoctilien, toggleNoctilienIcon, toggleNoctilienText, toggleRer,
          toggleRerIcon, toggleRerText, toggleTierKickScooterText, toggleTram, toggleTramIcon,
          toggleTramText, toggleTransilien, toggleTransilienIcon, toggleTransilienText,
          toggleVelibIcon, toggleVelibText);
    }
    // Resolves the failing id to its full resource name for the message; this line is reached only
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // When called from inflate, the exception leaves the already inflated views inside parent;
    // nothing is removed on failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
