/*
 * Binds the item_apartment_house_floor layout, whose ConstraintLayout root holds two required text
 * views. inflate builds the tree and hands its root to bind, which finds both text views by id or
 * throws naming the one it could not find.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class ItemApartmentHouseFloorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvItemApartmentFloor;

  @NonNull
  public final MaterialTextView tvItemApartmentHouse;

  private ItemApartmentHouseFloorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvItemApartmentFloor,
      @NonNull MaterialTextView tvItemApartmentHouse) {
    this.rootView = rootView;
    this.tvItemApartmentFloor = tvItemApartmentFloor;
    this.tvItemApartmentHouse = tvItemApartmentHouse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApartmentHouseFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApartmentHouseFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. It is attached separately when attachToParent is true,
    // which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_apartment_house_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApartmentHouseFloorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // tvItemApartmentFloor is checked before tvItemApartmentHouse, so a root missing both reports
    // the floor view's id.
    missingId: {
      id = R.id.tvItemApartmentFloor;
      MaterialTextView tvItemApartmentFloor = ViewBindings.findChildViewById(rootView, id);
      if (tvItemApartmentFloor == null) {
        break missingId;
      }

      id = R.id.tvItemApartmentHouse;
      MaterialTextView tvItemApartmentHouse = ViewBindings.findChildViewById(rootView, id);
      if (tvItemApartmentHouse == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. A different root type throws ClassCastException
      // here instead of the missing-view exception.
      return new ItemApartmentHouseFloorBinding((ConstraintLayout) rootView, tvItemApartmentFloor,
          tvItemApartmentHouse);
    }
    // getResourceName converts the int id saved before the failed lookup into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
