/*
 * Gives typed access to the apartment_details_main layout. inflate creates the view and passes it
 * to bind. bind looks up five children by id in the order area, ceil, floor, unit, flow, and
 * builds the binding only when all are found. The first missing id ends the search and is turned
 * into its resource name for a NullPointerException. A layout edit that drops or renames any of
 * these ids therefore makes bind fail at run time instead of returning a partial binding.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.TwoValueText;

/**
 * This binds four TwoValueText views and the Flow helper that arranges them, all under a
 * MaterialCardView root.
 */
public final class ApartmentDetailsMainBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TwoValueText attrApartmentDetailsArea;

  @NonNull
  public final TwoValueText attrApartmentDetailsCeil;

  @NonNull
  public final TwoValueText attrApartmentDetailsFloor;

  @NonNull
  public final TwoValueText attrApartmentDetailsUnit;

  /**
   * Flow is a ConstraintLayout helper rather than a drawn view, yet it is found by id like the
   * other children and is just as required.
   */
  @NonNull
  public final Flow flowApartmentDetailsMainAttrs;

  private ApartmentDetailsMainBinding(@NonNull MaterialCardView rootView,
      @NonNull TwoValueText attrApartmentDetailsArea,
      @NonNull TwoValueText attrApartmentDetailsCeil,
      @NonNull TwoValueText attrApartmentDetailsFloor,
      @NonNull TwoValueText attrApartmentDetailsUnit,
      @NonNull Flow flowApartmentDetailsMainAttrs) {
    this.rootView = rootView;
    this.attrApartmentDetailsArea = attrApartmentDetailsArea;
    this.attrApartmentDetailsCeil = attrApartmentDetailsCeil;
    this.attrApartmentDetailsFloor = attrApartmentDetailsFloor;
    this.attrApartmentDetailsUnit = attrApartmentDetailsUnit;
    this.flowApartmentDetailsMainAttrs = flowApartmentDetailsMainAttrs;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApartmentDetailsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApartmentDetailsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows the parent's layout parameters here. The branch below does the
    // attaching and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.apartment_details_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApartmentDetailsMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Example: if the ceil and unit views were both removed, area is found, ceil fails, and the
    // block breaks with id set to the ceil id, so the unit lookup never runs.
    missingId: {
      id = R.id.attrApartmentDetailsArea;
      TwoValueText attrApartmentDetailsArea = ViewBindings.findChildViewById(rootView, id);
      if (attrApartmentDetailsArea == null) {
        break missingId;
      }

      id = R.id.attrApartmentDetailsCeil;
      TwoValueText attrApartmentDetailsCeil = ViewBindings.findChildViewById(rootView, id);
      if (attrApartmentDetailsCeil == null) {
        break missingId;
      }

      id = R.id.attrApartmentDetailsFloor;
      TwoValueText attrApartmentDetailsFloor = ViewBindings.findChildViewById(rootView, id);
      if (attrApartmentDetailsFloor == null) {
        break missingId;
      }

      id = R.id.attrApartmentDetailsUnit;
      TwoValueText attrApartmentDetailsUnit = ViewBindings.findChildViewById(rootView, id);
      if (attrApartmentDetailsUnit == null) {
        break missingId;
      }

      id = R.id.flowApartmentDetailsMainAttrs;
      Flow flowApartmentDetailsMainAttrs = ViewBindings.findChildViewById(rootView, id);
      if (flowApartmentDetailsMainAttrs == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a MaterialCardView, even after all five
      // children were found.
      return new ApartmentDetailsMainBinding((MaterialCardView) rootView,
          attrApartmentDetailsArea, attrApartmentDetailsCeil, attrApartmentDetailsFloor,
          attrApartmentDetailsUnit, flowApartmentDetailsMainAttrs);
    }
    // Turns the numeric id into its package:type/entry resource name so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
