/*
 * Gives typed access to the building_details_airflight layout: a MaterialCardView holding a
 * button, two ShapeableImageViews, a plain ImageView and a TwoValueText. Both inflate overloads
 * inflate the layout and pass the result to bind, which looks up all five children by id. It
 * builds the binding only when every child was found; otherwise it throws NullPointerException
 * naming the missing id. Callers reach the views through the public final fields, and reach the
 * card through getRoot.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.TwoValueText;

public final class BuildingDetailsAirflightBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnBuildingDetailsAirFlight;

  @NonNull
  public final ShapeableImageView ivBuildingDetailsAirFlight;

  @NonNull
  public final ImageView ivBuildingDetailsAirFlightDrone;

  @NonNull
  public final TwoValueText tvBuildingDetailsAirFlight;

  @NonNull
  public final ShapeableImageView viewBuildingDetailsAirFlightGradient;

  private BuildingDetailsAirflightBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnBuildingDetailsAirFlight,
      @NonNull ShapeableImageView ivBuildingDetailsAirFlight,
      @NonNull ImageView ivBuildingDetailsAirFlightDrone,
      @NonNull TwoValueText tvBuildingDetailsAirFlight,
      @NonNull ShapeableImageView viewBuildingDetailsAirFlightGradient) {
    this.rootView = rootView;
    this.btnBuildingDetailsAirFlight = btnBuildingDetailsAirFlight;
    this.ivBuildingDetailsAirFlight = ivBuildingDetailsAirFlight;
    this.ivBuildingDetailsAirFlightDrone = ivBuildingDetailsAirFlightDrone;
    this.tvBuildingDetailsAirFlight = tvBuildingDetailsAirFlight;
    this.viewBuildingDetailsAirFlightGradient = viewBuildingDetailsAirFlightGradient;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuildingDetailsAirflightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuildingDetailsAirflightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card, not the parent, which bind needs for its
    // cast; the parent still supplies layout params when given.
    View root = inflater.inflate(R.layout.building_details_airflight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuildingDetailsAirflightBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // The lookups run in the order below and stop at the first null, so when several views are
    // absent only the first in this order is reported. Success returns from inside the block, so
    // the code after it runs only after a break.
    missingId: {
      id = R.id.btnBuildingDetailsAirFlight;
      MaterialButton btnBuildingDetailsAirFlight = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingDetailsAirFlight == null) {
        break missingId;
      }

      id = R.id.ivBuildingDetailsAirFlight;
      ShapeableImageView ivBuildingDetailsAirFlight = ViewBindings.findChildViewById(rootView, id);
      if (ivBuildingDetailsAirFlight == null) {
        break missingId;
      }

      id = R.id.ivBuildingDetailsAirFlightDrone;
      ImageView ivBuildingDetailsAirFlightDrone = ViewBindings.findChildViewById(rootView, id);
      if (ivBuildingDetailsAirFlightDrone == null) {
        break missingId;
      }

      id = R.id.tvBuildingDetailsAirFlight;
      // The lookup's generic result is cast on assignment, so a view that has this id but is not a
      // TwoValueText throws ClassCastException here instead of taking the missing-id path.
      TwoValueText tvBuildingDetailsAirFlight = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingDetailsAirFlight == null) {
        break missingId;
      }

      id = R.id.viewBuildingDetailsAirFlightGradient;
      ShapeableImageView viewBuildingDetailsAirFlightGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewBuildingDetailsAirFlightGradient == null) {
        break missingId;
      }

      return new BuildingDetailsAirflightBinding((MaterialCardView) rootView,
          btnBuildingDetailsAirFlight, ivBuildingDetailsAirFlight, ivBuildingDetailsAirFlightDrone,
          tvBuildingDetailsAirFlight, viewBuildingDetailsAirFlightGradient);
    }
    // Example: if only the drone ImageView is absent, id still holds
    // R.id.ivBuildingDetailsAirFlightDrone, so the message ends with that id's full resource name
    // in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
