/*
 * Gives typed access to the building_details_map layout: a MaterialCardView with two
 * MaterialButtons, a ShapeableImageView and a TwoValueText. Both inflate overloads lead into bind,
 * which looks up the four children in a fixed order under the root. The binding is built only if
 * all four are present; otherwise bind throws NullPointerException naming the first id it did not
 * find. The views are then reached through public final fields, and the card through getRoot.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.TwoValueText;

public final class BuildingDetailsMapBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnBuildingDetailsMapDirections;

  @NonNull
  public final MaterialButton btnBuildingDetailsOpenSnapshot;

  @NonNull
  public final ShapeableImageView ivBuildingDetailsMapSnapshot;

  @NonNull
  public final TwoValueText tvBuildingDetailsMap;

  private BuildingDetailsMapBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnBuildingDetailsMapDirections,
      @NonNull MaterialButton btnBuildingDetailsOpenSnapshot,
      @NonNull ShapeableImageView ivBuildingDetailsMapSnapshot,
      @NonNull TwoValueText tvBuildingDetailsMap) {
    this.rootView = rootView;
    this.btnBuildingDetailsMapDirections = btnBuildingDetailsMapDirections;
    this.btnBuildingDetailsOpenSnapshot = btnBuildingDetailsOpenSnapshot;
    this.ivBuildingDetailsMapSnapshot = ivBuildingDetailsMapSnapshot;
    this.tvBuildingDetailsMap = tvBuildingDetailsMap;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuildingDetailsMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuildingDetailsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params during inflation. Whether the view is
    // added to the parent is decided by attachToParent on the next line.
    View root = inflater.inflate(R.layout.building_details_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuildingDetailsMapBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out with id still set to that view's id, which the code after the
    // block turns into a resource name.
    missingId: {
      id = R.id.btnBuildingDetailsMapDirections;
      MaterialButton btnBuildingDetailsMapDirections = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingDetailsMapDirections == null) {
        break missingId;
      }

      id = R.id.btnBuildingDetailsOpenSnapshot;
      // The two buttons share a type, so they can only be told apart by id; giving both the same
      // id in the layout would bind one view to both fields.
      MaterialButton btnBuildingDetailsOpenSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingDetailsOpenSnapshot == null) {
        break missingId;
      }

      id = R.id.ivBuildingDetailsMapSnapshot;
      ShapeableImageView ivBuildingDetailsMapSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivBuildingDetailsMapSnapshot == null) {
        break missingId;
      }

      id = R.id.tvBuildingDetailsMap;
      // The generic lookup result is cast to TwoValueText on assignment, so a view with this id of
      // another class throws ClassCastException rather than reporting a missing view.
      TwoValueText tvBuildingDetailsMap = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingDetailsMap == null) {
        break missingId;
      }

      return new BuildingDetailsMapBinding((MaterialCardView) rootView,
          btnBuildingDetailsMapDirections, btnBuildingDetailsOpenSnapshot,
          ivBuildingDetailsMapSnapshot, tvBuildingDetailsMap);
    }
    // Example: with the buttons and snapshot image present but no TwoValueText, id holds
    // R.id.tvBuildingDetailsMap and getResourceName gives its package:id/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
