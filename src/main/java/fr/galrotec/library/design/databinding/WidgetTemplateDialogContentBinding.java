/*
 * Binds the ten views of the widget_template_dialog_content layout (title, description, Lottie
 * image, progress bar, two LoadableButtons, guidelines and spacers) to typed fields. inflate
 * places the layout's views directly inside the given parent, and bind then searches that parent
 * for each id in turn. Construction happens only once all ten ids are found. Otherwise bind throws
 * a NullPointerException naming the first id that was missing.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.galrotec.library.design.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;

public final class WidgetTemplateDialogContentBinding implements ViewBinding {
  /**
   * Set to the view passed to bind, which is the parent itself when the binding came from inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView templateDescription;

  @NonNull
  public final Guideline templateGuidelineEnd;

  @NonNull
  public final Guideline templateGuidelineStart;

  @NonNull
  public final LottieAnimationView templateLottieImage;

  @NonNull
  public final LoadableButton templatePrimaryButton;

  @NonNull
  public final ProgressBar templateProgressBar;

  @NonNull
  public final LoadableButton templateSecondaryButton;

  @NonNull
  public final Space templateSpaceButtons;

  @NonNull
  public final Space templateSpaceTexts;

  @NonNull
  public final TextView templateTitle;

  /**
   * Only reachable through bind, which passes a non-null view for every argument.
   */
  private WidgetTemplateDialogContentBinding(@NonNull View rootView,
      @NonNull TextView templateDescription, @NonNull Guideline templateGuidelineEnd,
      @NonNull Guideline templateGuidelineStart,
      @NonNull LottieAnimationView templateLottieImage,
      @NonNull LoadableButton templatePrimaryButton, @NonNull ProgressBar templateProgressBar,
      @NonNull LoadableButton templateSecondaryButton, @NonNull Space templateSpaceButtons,
      @NonNull Space templateSpaceTexts, @NonNull TextView templateTitle) {
    this.rootView = rootView;
    this.templateDescription = templateDescription;
    this.templateGuidelineEnd = templateGuidelineEnd;
    this.templateGuidelineStart = templateGuidelineStart;
    this.templateLottieImage = templateLottieImage;
    this.templatePrimaryButton = templatePrimaryButton;
    this.templateProgressBar = templateProgressBar;
    this.templateSecondaryButton = templateSecondaryButton;
    this.templateSpaceButtons = templateSpaceButtons;
    this.templateSpaceTexts = templateSpaceTexts;
    this.templateTitle = templateTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent because the inflated views are attached to it and the binding's root is that
   * same parent.
   */
  @NonNull
  public static WidgetTemplateDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before LayoutInflater is touched, so no partial inflation
    // happens on a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent whenever parent is non-null, so the layout's
    // views join parent's existing children instead of being returned as a separate tree.
    inflater.inflate(R.layout.widget_template_dialog_content, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetTemplateDialogContentBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below leaves this block with id set to the failed lookup, which leads
    // to the error path.
    missingId: {
      // Assigning id before the lookup keeps it correct for the error message. For example, if the
      // description is found but the end guideline is not, id is template_guideline_end when the
      // block exits.
      id = R.id.template_description;
      // findChildViewById returns null when no matching view is found, and that null is what each
      // check below tests for.
      TextView templateDescription = ViewBindings.findChildViewById(rootView, id);
      if (templateDescription == null) {
        break missingId;
      }

      id = R.id.template_guideline_end;
      Guideline templateGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (templateGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.template_guideline_start;
      Guideline templateGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (templateGuidelineStart == null) {
        break missingId;
      }

      id = R.id.template_lottie_image;
      LottieAnimationView templateLottieImage = ViewBindings.findChildViewById(rootView, id);
      if (templateLottieImage == null) {
        break missingId;
      }

      id = R.id.template_primary_button;
      LoadableButton templatePrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (templatePrimaryButton == null) {
        break missingId;
      }

      id = R.id.template_progress_bar;
      ProgressBar templateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (templateProgressBar == null) {
        break missingId;
      }

      id = R.id.template_secondary_button;
      LoadableButton templateSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (templateSecondaryButton == null) {
        break missingId;
      }

      id = R.id.template_space_buttons;
      Space templateSpaceButtons = ViewBindings.findChildViewById(rootView, id);
      if (templateSpaceButtons == null) {
        break missingId;
      }

      id = R.id.template_space_texts;
      Space templateSpaceTexts = ViewBindings.findChildViewById(rootView, id);
      if (templateSpaceTexts == null) {
        break missingId;
      }

      // The title is checked last, so it is reported only when all nine earlier lookups succeeded.
      id = R.id.template_title;
      TextView templateTitle = ViewBindings.findChildViewById(rootView, id);
      if (templateTitle == null) {
        break missingId;
      }

      // Reached only after every null check has passed, so each field of the new instance is
      // non-null.
      return new WidgetTemplateDialogContentBinding(rootView, templateDescription,
          templateGuidelineEnd, templateGuidelineStart, templateLottieImage,
          templatePrimaryButton, templateProgressBar, templateSecondaryButton, templateSpaceButtons,
          templateSpaceTexts, templateTitle);
    }
    // Resolves the failing int id to its resource name so the exception names the view, not just a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
