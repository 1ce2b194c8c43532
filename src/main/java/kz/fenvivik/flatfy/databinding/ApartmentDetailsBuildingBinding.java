/*
 * Gives typed access to the apartment_details_building layout, a MaterialCardView holding two
 * CellView rows for the building and the developer. inflate creates the view and passes it to
 * bind. bind finds both cells by id and either builds the binding or throws a NullPointerException
 * naming whichever cell was missing first.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.CellView;

public final class ApartmentDetailsBuildingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CellView cellApartmentDetailsBuilding;

  @NonNull
  public final CellView cellApartmentDetailsDeveloper;

  private ApartmentDetailsBuildingBinding(@NonNull MaterialCardView rootView,
      @NonNull CellView cellApartmentDetailsBuilding,
      @NonNull CellView cellApartmentDetailsDeveloper) {
    this.rootView = rootView;
    this.cellApartmentDetailsBuilding = cellApartmentDetailsBuilding;
    this.cellApartmentDetailsDeveloper = cellApartmentDetailsDeveloper;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApartmentDetailsBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApartmentDetailsBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. The view is added by hand below only when asked,
    // and a null parent then fails.
    View root = inflater.inflate(R.layout.apartment_details_building, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApartmentDetailsBuildingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The building cell is looked up before the developer cell, so when both are absent the error
    // names the building cell.
    missingId: {
      id = R.id.cellApartmentDetailsBuilding;
      CellView cellApartmentDetailsBuilding = ViewBindings.findChildViewById(rootView, id);
      if (cellApartmentDetailsBuilding == null) {
        break missingId;
      }

      id = R.id.cellApartmentDetailsDeveloper;
      CellView cellApartmentDetailsDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (cellApartmentDetailsDeveloper == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView makes this cast throw ClassCastException.
      return new ApartmentDetailsBuildingBinding((MaterialCardView) rootView,
          cellApartmentDetailsBuilding, cellApartmentDetailsDeveloper);
    }
    // id still holds whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
