/*
 * Binds the full-screen dialog content layout: title and description texts, a Lottie animation,
 * primary and secondary LoadableButtons, a progress bar, plus the guidelines and spaces that place
 * them. bind finds eleven children by id under a root, and a missing view stops the binding with
 * its name. inflate attaches the layout to a parent and binds that parent, so the parent becomes
 * the root.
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

public final class WidgetFullscreenDialogContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView templateDescription;

  /**
   * The guidelines and spaces are layout helpers, but they are still required: a missing one makes
   * bind throw just as a missing button would.
   */
  @NonNull
  public final Guideline templateGuidelineEnd;

  @NonNull
  public final Guideline templateGuidelineImage;

  @NonNull
  public final Guideline templateGuidelineStart;

  @NonNull
  public final LottieAnimationView templateLottieImage;

  /**
   * LoadableButton is this library's own widget; the lookup returns it already typed, so no cast
   * is needed at call sites.
   */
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
   * Only bind calls this, passing views it has already checked for null.
   */
  private WidgetFullscreenDialogContentBinding(@NonNull View rootView,
      @NonNull TextView templateDescription, @NonNull Guideline templateGuidelineEnd,
      @NonNull Guideline templateGuidelineImage, @NonNull Guideline templateGuidelineStart,
      @NonNull LottieAnimationView templateLottieImage,
      @NonNull LoadableButton templatePrimaryButton, @NonNull ProgressBar templateProgressBar,
      @NonNull LoadableButton templateSecondaryButton, @NonNull Space templateSpaceButtons,
      @NonNull Space templateSpaceTexts, @NonNull TextView templateTitle) {
    this.rootView = rootView;
    this.templateDescription = templateDescription;
    this.templateGuidelineEnd = templateGuidelineEnd;
    this.templateGuidelineImage = templateGuidelineImage;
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

  @NonNull
  public static WidgetFullscreenDialogContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There are eleven lookups, each storing its id first, so the break leaves id at the failing
    // view. For example, if template_progress_bar is absent, the six earlier lookups pass and the
    // message names template_progress_bar; later views are never looked up.
    missingId: {
      id = R.id.template_description;
      TextView templateDescription = ViewBindings.findChildViewById(rootView, id);
      if (templateDescription == null) {
        break missingId;
      }

      id = R.id.template_guideline_end;
      Guideline templateGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (templateGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.template_guideline_image;
      Guideline templateGuidelineImage = ViewBindings.findChildViewById(rootView, id);
      if (templateGuidelineImage == null) {
        break missingId;
      }

      id = R.id.template_guideline_start;
      Guideline templateGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (templateGuidelineStart == null) {
        break missingId;
      }

      // The lookup is typed by the receiving variable, so the view with this id must be a
      // LottieAnimationView; the null check catches only a missing view.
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

      // The progress bar lookup sits between the two buttons because the lookups follow the
      // alphabetical field order, not the screen layout.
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

      id = R.id.template_title;
      TextView templateTitle = ViewBindings.findChildViewById(rootView, id);
      if (templateTitle == null) {
        break missingId;
      }

      // All eleven views were found; the constructor arguments follow the same order as the
      // fields.
      return new WidgetFullscreenDialogContentBinding(rootView, templateDescription,
          templateGuidelineEnd, templateGuidelineImage, templateGuidelineStart,
          templateLottieImage, templatePrimaryButton, templateProgressBar,
          templateSecondaryButton, templateSpaceButtons, templateSpaceTexts, templateTitle);
    }
    // This is the single failure path shared by every lookup; the resource name comes from the
    // root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WidgetFullscreenDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // A null parent is rejected before inflating, since the annotation alone does not stop it at
    // run time.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached to root and root itself is bound. A dialog can therefore use an
    // existing container, and getRoot returns that container.
    inflater.inflate(R.layout.widget_fullscreen_dialog_content, root);
    return WidgetFullscreenDialogContentBinding.bind(root);
  }
}
