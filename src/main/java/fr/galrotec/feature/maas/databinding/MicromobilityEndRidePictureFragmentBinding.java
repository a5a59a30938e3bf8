/*
 * View binding for the micromobility_end_ride_picture_fragment layout, whose root is a
 * ConstraintLayout. The inflate overloads build the layout and delegate to bind. bind looks up
 * nine required descendant views by id and either returns a binding holding all of them or throws,
 * naming the first id it could not find. Because the check happens up front, every public field of
 * a returned binding is non-null.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class MicromobilityEndRidePictureFragmentBinding implements ViewBinding {
  /**
   * This is kept private and exposed through getRoot(), which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarWidget micromobilityEndRidePictureActionBar;

  @NonNull
  public final TextView micromobilityEndRidePictureDescription;

  /**
   * This is a ConstraintLayout Group helper, not a container. It still has to be present in the
   * layout like the other views, or bind fails.
   */
  @NonNull
  public final Group micromobilityEndRidePictureGroup;

  @NonNull
  public final ImageView micromobilityEndRidePictureImage;

  @NonNull
  public final ProgressBar micromobilityEndRidePictureLoader;

  @NonNull
  public final TextView micromobilityEndRidePictureNeedHelpBtn;

  @NonNull
  public final LoadableButton micromobilityEndRidePictureTakePictureBtn;

  @NonNull
  public final TextView micromobilityEndRidePictureTitle;

  /**
   * This is required like every other field, so removing test_imageview from the layout makes bind
   * throw.
   */
  @NonNull
  public final ImageView testImageview;

  private MicromobilityEndRidePictureFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarWidget micromobilityEndRidePictureActionBar,
      @NonNull TextView micromobilityEndRidePictureDescription,
      @NonNull Group micromobilityEndRidePictureGroup,
      @NonNull ImageView micromobilityEndRidePictureImage,
      @NonNull ProgressBar micromobilityEndRidePictureLoader,
      @NonNull TextView micromobilityEndRidePictureNeedHelpBtn,
      @NonNull LoadableButton micromobilityEndRidePictureTakePictureBtn,
      @NonNull TextView micromobilityEndRidePictureTitle, @NonNull ImageView testImageview) {
    this.rootView = rootView;
    this.micromobilityEndRidePictureActionBar = micromobilityEndRidePictureActionBar;
    this.micromobilityEndRidePictureDescription = micromobilityEndRidePictureDescription;
    this.micromobilityEndRidePictureGroup = micromobilityEndRidePictureGroup;
    this.micromobilityEndRidePictureImage = micromobilityEndRidePictureImage;
    this.micromobilityEndRidePictureLoader = micromobilityEndRidePictureLoader;
    this.micromobilityEndRidePictureNeedHelpBtn = micromobilityEndRidePictureNeedHelpBtn;
    this.micromobilityEndRidePictureTakePictureBtn = micromobilityEndRidePictureTakePictureBtn;
    this.micromobilityEndRidePictureTitle = micromobilityEndRidePictureTitle;
    this.testImageview = testImageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicromobilityEndRidePictureFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This passes a null parent and false, so the root's layout_ attributes are not applied until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicromobilityEndRidePictureFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards, so the view handed to bind is
    // the layout root and not the parent. With attachToParent true and a null parent, the next
    // line throws a NullPointerException.
    View root = inflater.inflate(R.layout.micromobility_end_ride_picture_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicromobilityEndRidePictureFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and reaches the
    // throw below with id still set. For example, if the action bar is found but the description
    // is missing, id is left at micromobility_end_ride_picture_description and the exception names
    // that view.
    missingId: {
      id = R.id.micromobility_end_ride_picture_action_bar;
      // findChildViewById searches the root's descendants. A view of another type that carries
      // this id would make the cast throw a ClassCastException instead of the missing-view error.
      ActionBarWidget micromobilityEndRidePictureActionBar = (ActionBarWidget) ViewBindings.findChildViewById(rootView, id);
      if (micromobilityEndRidePictureActionBar == null) {
        break missingId;
      }

      id = R.id.micromobility_end_ride_picture_description;
      TextView micromobilityEndRidePictureDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (micromobilityEndRidePictureDescription == null) {
        break missingId;
      }

      id = R.id.micromobility_end_ride_picture_group;
      Group micromobilityEndRidePictureGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (micromobilityEndRidePictureGroup == null) {
        break missingId;
      }

      id = R.id.micromobility_end_ride_picture_image;
      ImageView micromobilityEndRidePictureImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (micromobilityEndRidePictureImage == null) {
        break missingId;
      }

      id = R.id.micromobility_end_ride_picture_loader;
      ProgressBar micromobilityEndRidePictureLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (micromobilityEndRidePictureLoader == null) {
        break missingId;
      }

      id = R.id.micromobility_end_ride_picture_need_help_btn;
      TextView micromobilityEndRidePictureNeedHelpBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (micromobilityEndRidePictureNeedHelpBtn == null) {
        break missingId;
      }

      id = R.id.micromobility_end_ride_picture_take_picture_btn;
      LoadableButton micromobilityEndRidePictureTakePictureBtn = (LoadableButton) ViewBindings.findChildViewById(rootView, id);
      if (micromobilityEndRidePictureTakePictureBtn == null) {
        break missingId;
      }

      id = R.id.micromobility_end_ride_picture_title;
      TextView micromobilityEndRidePictureTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (micromobilityEndRidePictureTitle == null) {
        break missingId;
      }

      id = R.id.test_imageview;
      ImageView testImageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (testImageview == null) {
        break missingId;
      }

      // The lookups are done in field order and the binding is built only after all nine succeed.
      // The cast requires the layout root to be a ConstraintLayout.
      return new MicromobilityEndRidePictureFragmentBinding((ConstraintLayout) rootView,
          micromobilityEndRidePictureActionBar, micromobilityEndRidePictureDescription,
          micromobilityEndRidePictureGroup, micromobilityEndRidePictureImage,
          micromobilityEndRidePictureLoader, micromobilityEndRidePictureNeedHelpBtn,
          micromobilityEndRidePictureTakePictureBtn, micromobilityEndRidePictureTitle,
          testImageview);
    }
    // getResourceName returns the full package:type/entry name of the id, and it throws
    // Resources.NotFoundException if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used for a missing view, so callers that catch other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
