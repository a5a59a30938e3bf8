/*
 * Binds the fragment_line_alert_edition layout into one object whose final public fields give
 * typed access to fourteen child views under a ConstraintLayout root. Callers either use inflate,
 * which builds the view tree and passes it to bind, or call bind with a tree they already hold.
 * bind is the only path to the private constructor. It resolves every required child once, so
 * later access is a plain field read with no lookup, and it throws as soon as one child is absent.
 */
package fr.galrotec.feature.user.alerts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.user.alerts.R;
import fr.galrotec.feature.user.alerts.ui.edit.AlertPeriodWidget;

/**
 * Holds only view references. A different view tree needs a new binding obtained through bind.
 */
public final class FragmentLineAlertEditionBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. It is typed ConstraintLayout because bind casts the given
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView lineAlertDetailBtnAddPeriod;

  @NonNull
  public final View lineAlertDetailCardBg;

  @NonNull
  public final TextView lineAlertDetailConfigurationAlwaysLabel;

  /**
   * findChildViewById returns its result through an unchecked generic cast, so if the view with
   * this id is not a SwitchCompat, the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SwitchCompat lineAlertDetailConfigurationAlwaysSwitch;

  @NonNull
  public final View lineAlertDetailConfigurationBg;

  @NonNull
  public final TextView lineAlertDetailConfigurationTitle;

  /**
   * The same type rule applies here. The view with id line_alert_detail_default_period must be an
   * AlertPeriodWidget or a subclass, or bind fails when it assigns the lookup result.
   */
  @NonNull
  public final AlertPeriodWidget lineAlertDetailDefaultPeriod;

  @NonNull
  public final View lineAlertDetailHeaderBg;

  @NonNull
  public final ImageView lineAlertDetailHeaderGroupOfLinesIcon;

  @NonNull
  public final ImageView lineAlertDetailHeaderLineIcon;

  @NonNull
  public final ProgressBar lineAlertDetailHeaderLoader;

  @NonNull
  public final View lineAlertDetailSeparatorAddPeriod;

  @NonNull
  public final View lineAlertDetailSeparatorHeader;

  /**
   * Only bind calls this, and only after every argument has been checked against null, which is
   * what backs the NonNull marks on the fields.
   */
  private FragmentLineAlertEditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineStart, @NonNull TextView lineAlertDetailBtnAddPeriod,
      @NonNull View lineAlertDetailCardBg, @NonNull TextView lineAlertDetailConfigurationAlwaysLabel,
      @NonNull SwitchCompat lineAlertDetailConfigurationAlwaysSwitch,
      @NonNull View lineAlertDetailConfigurationBg, @NonNull TextView lineAlertDetailConfigurationTitle,
      @NonNull AlertPeriodWidget lineAlertDetailDefaultPeriod, @NonNull View lineAlertDetailHeaderBg,
      @NonNull ImageView lineAlertDetailHeaderGroupOfLinesIcon,
      @NonNull ImageView lineAlertDetailHeaderLineIcon,
      @NonNull ProgressBar lineAlertDetailHeaderLoader,
      @NonNull View lineAlertDetailSeparatorAddPeriod,
      @NonNull View lineAlertDetailSeparatorHeader) {
    this.rootView = rootView;
    this.guidelineStart = guidelineStart;
    this.lineAlertDetailBtnAddPeriod = lineAlertDetailBtnAddPeriod;
    this.lineAlertDetailCardBg = lineAlertDetailCardBg;
    this.lineAlertDetailConfigurationAlwaysLabel = lineAlertDetailConfigurationAlwaysLabel;
    this.lineAlertDetailConfigurationAlwaysSwitch = lineAlertDetailConfigurationAlwaysSwitch;
    this.lineAlertDetailConfigurationBg = lineAlertDetailConfigurationBg;
    this.lineAlertDetailConfigurationTitle = lineAlertDetailConfigurationTitle;
    this.lineAlertDetailDefaultPeriod = lineAlertDetailDefaultPeriod;
    this.lineAlertDetailHeaderBg = lineAlertDetailHeaderBg;
    this.lineAlertDetailHeaderGroupOfLinesIcon = lineAlertDetailHeaderGroupOfLinesIcon;
    this.lineAlertDetailHeaderLineIcon = lineAlertDetailHeaderLineIcon;
    this.lineAlertDetailHeaderLoader = lineAlertDetailHeaderLoader;
    this.lineAlertDetailSeparatorAddPeriod = lineAlertDetailSeparatorAddPeriod;
    this.lineAlertDetailSeparatorHeader = lineAlertDetailSeparatorHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater has no container to build the root's layout params from,
   * and layout attributes on the root element are not applied.
   */
  @NonNull
  public static FragmentLineAlertEditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used to give the root suitable layout params. Attaching is a separate step
   * controlled by attachToParent.
   */
  @NonNull
  public static FragmentLineAlertEditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call always asks LayoutInflater not to attach, so it returns the layout's own root
    // rather than parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_line_alert_edition, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If a child is missing, the exception is thrown after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout whose subtree carries all fourteen ids. It returns
   * a filled binding or throws.
   */
  @NonNull
  public static FragmentLineAlertEditionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Every path in this labeled block either returns the binding or breaks out of it. Reaching
    // the code after the block therefore means id still holds the id that was not found.
    missingId: {
      id = R.id.guideline_start;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself.
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.line_alert_detail_btn_add_period;
      TextView lineAlertDetailBtnAddPeriod = ViewBindings.findChildViewById(rootView, id);
      if (lineAlertDetailBtnAddPeriod == null) {
        break missingId;
      }

      id = R.id.line_alert_detail_card_bg;
      View lineAlertDetailCardBg = ViewBindings.findChildViewById(rootView, id);
      if (lineAlertDetailCardBg == null) {
        break missingId;
      }

      id = R.id.line_alert_detail_configuration_always_label;
      TextView lineAlertDetailConfigurationAlwaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (lineAlertDetailConfigurationAlwaysLabel == null) {
        break missingId;
      }

      id = R.id.line_alert_detail_configuration_always_switch;
      SwitchCompat lineAlertDetailConfigurationAlwaysSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lineAlertDetailConfigurationAlwaysSwitch == null) {
        break missingId;
      }

      id = R.id.line_alert_detail_configuration_bg;
      View lineAlertDetailConfigurationBg = ViewBindings.findChildViewById(rootView, id);
      if (lineAlertDetailConfigurationBg == null) {
        break missingId;
      }

      id = R.id.line_alert_detail_configuration_title;
      TextView lineAlertDetailConfigurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineAlertDetailConfigurationTitle == null) {
        break missingId;
      }

      id = R.id.line_alert_detail_default_period;
      AlertPeriodWidget lineAlertDetailDefaultPeriod = ViewBindings.findChildViewById(rootView, id);
      if (lineAlertDetailDefaultPeriod == null) {
        break missingId;
      }

      id = R.id.line_alert_detail_header_bg;
      View lineAlertDetailHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (lineAlertDetailHeaderBg == null) {
        break missingId;
      }

      id = R.id.line_alert_detail_header_group_of_lines_icon;
      ImageView lineAlertDetailHeaderGroupOfLinesIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineAlertDetailHeaderGroupOfLinesIcon == null) {
        break missingId;
      }

      id = R.id.line_alert_detail_header_line_icon;
      ImageView lineAlertDetailHeaderLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineAlertDetailHeaderLineIcon == null) {
        break missingId;
      }

      id = R.id.line_alert_detail_header_loader;
      ProgressBar lineAlertDetailHeaderLoader = ViewBindings.findChildViewById(rootView, id);
      if (lineAlertDetailHeaderLoader == null) {
        break missingId;
      }

      id = R.id.line_alert_detail_separator_add_period;
      View lineAlertDetailSeparatorAddPeriod = ViewBindings.findChildViewById(rootView, id);
      if (lineAlertDetailSeparatorAddPeriod == null) {
        break missingId;
      }

      id = R.id.line_alert_detail_separator_header;
      View lineAlertDetailSeparatorHeader = ViewBindings.findChildViewById(rootView, id);
      if (lineAlertDetailSeparatorHeader == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after all lookups succeed. A root of another type
      // with all the ids present gets through every check and then fails here with a
      // ClassCastException.
      return new FragmentLineAlertEditionBinding((ConstraintLayout) rootView, guidelineStart,
          lineAlertDetailBtnAddPeriod, lineAlertDetailCardBg, lineAlertDetailConfigurationAlwaysLabel,
          lineAlertDetailConfigurationAlwaysSwitch, lineAlertDetailConfigurationBg,
          lineAlertDetailConfigurationTitle, lineAlertDetailDefaultPeriod, lineAlertDetailHeaderBg,
          lineAlertDetailHeaderGroupOfLinesIcon, lineAlertDetailHeaderLineIcon,
          lineAlertDetailHeaderLoader, lineAlertDetailSeparatorAddPeriod,
          lineAlertDetailSeparatorHeader);
    }
    // Example: if every view up to line_alert_detail_header_line_icon is found but
    // line_alert_detail_header_loader is not, id holds R.id.line_alert_detail_header_loader.
    // getResourceName then turns it into a name of the form
    // package:id/line_alert_detail_header_loader, and the two separators after it are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this, so it reaches whoever called bind or either inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
