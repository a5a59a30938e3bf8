/*
 * Exposes the eight ImageViews of the position_cars_layout layout as typed fields. inflate adds
 * the layout's content into a required parent and then passes that parent to bind, so the parent,
 * not a view from the layout, becomes the root. bind looks up each image by id under the root in a
 * fixed order (equipment back, front, middle, then the car and train positions). If any one is
 * absent, no binding is built and a NullPointerException names the missing resource. getRoot hands
 * back whatever view was passed to bind.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.route.R;

public final class PositionCarsLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView equipmentBack;

  @NonNull
  public final ImageView equipmentFront;

  @NonNull
  public final ImageView equipmentMiddle;

  @NonNull
  public final ImageView positionInTrainCarBack;

  @NonNull
  public final ImageView positionInTrainCarFront;

  @NonNull
  public final ImageView positionInTrainCarMiddle;

  @NonNull
  public final ImageView positionInTrainFront;

  @NonNull
  public final ImageView positionInTrainRear;

  private PositionCarsLayoutBinding(@NonNull View rootView, @NonNull ImageView equipmentBack,
      @NonNull ImageView equipmentFront, @NonNull ImageView equipmentMiddle,
      @NonNull ImageView positionInTrainCarBack, @NonNull ImageView positionInTrainCarFront,
      @NonNull ImageView positionInTrainCarMiddle, @NonNull ImageView positionInTrainFront,
      @NonNull ImageView positionInTrainRear) {
    this.rootView = rootView;
    this.equipmentBack = equipmentBack;
    this.equipmentFront = equipmentFront;
    this.equipmentMiddle = equipmentMiddle;
    this.positionInTrainCarBack = positionInTrainCarBack;
    this.positionInTrainCarFront = positionInTrainCarFront;
    this.positionInTrainCarMiddle = positionInTrainCarMiddle;
    this.positionInTrainFront = positionInTrainFront;
    this.positionInTrainRear = positionInTrainRear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionCarsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // bind searches this parent for the layout's views, so without a parent the inflated content
    // would have no container to be found in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated content to parent. Its return value is ignored
    // because the children are found again through parent.
    inflater.inflate(R.layout.position_cars_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PositionCarsLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it still names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the constructor and falls
    // through to the error path below.
    missingId: {
      id = R.id.equipment_back;
      ImageView equipmentBack = ViewBindings.findChildViewById(rootView, id);
      if (equipmentBack == null) {
        break missingId;
      }

      id = R.id.equipment_front;
      ImageView equipmentFront = ViewBindings.findChildViewById(rootView, id);
      if (equipmentFront == null) {
        break missingId;
      }

      id = R.id.equipment_middle;
      ImageView equipmentMiddle = ViewBindings.findChildViewById(rootView, id);
      if (equipmentMiddle == null) {
        break missingId;
      }

      id = R.id.position_in_train_car_back;
      ImageView positionInTrainCarBack = ViewBindings.findChildViewById(rootView, id);
      if (positionInTrainCarBack == null) {
        break missingId;
      }

      id = R.id.position_in_train_car_front;
      ImageView positionInTrainCarFront = ViewBindings.findChildViewById(rootView, id);
      if (positionInTrainCarFront == null) {
        break missingId;
      }

      id = R.id.position_in_train_car_middle;
      ImageView positionInTrainCarMiddle = ViewBindings.findChildViewById(rootView, id);
      if (positionInTrainCarMiddle == null) {
        break missingId;
      }

      id = R.id.position_in_train_front;
      ImageView positionInTrainFront = ViewBindings.findChildViewById(rootView, id);
      if (positionInTrainFront == null) {
        break missingId;
      }

      id = R.id.position_in_train_rear;
      ImageView positionInTrainRear = ViewBindings.findChildViewById(rootView, id);
      if (positionInTrainRear == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view, so every field of the binding is
      // non-null.
      return new PositionCarsLayoutBinding(rootView, equipmentBack, equipmentFront, equipmentMiddle,
          positionInTrainCarBack, positionInTrainCarFront, positionInTrainCarMiddle,
          positionInTrainFront, positionInTrainRear);
    }
    // Turns the numeric id into its resource name. For example, a missing equipment_front yields
    // "Missing required view with ID: " followed by the package and "id/equipment_front".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
