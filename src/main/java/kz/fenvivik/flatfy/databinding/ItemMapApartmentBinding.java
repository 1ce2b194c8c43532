/*
 * Gives typed access to the item_map_apartment layout: a ConstraintLayout root with a favorite
 * MaterialButton, a ShapeableImageView and MaterialTextView fields for area and price. Both
 * inflate overloads end in bind, which can also be called directly on a view that is already
 * inflated. bind checks the four children in a fixed order: button, image, area, then price. It
 * returns a binding only when every one is present; a null at any step skips the constructor, and
 * bind throws naming the missing id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class ItemMapApartmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnItemMapApartmentFavorite;

  @NonNull
  public final ShapeableImageView ivItemMapApartment;

  @NonNull
  public final MaterialTextView tvItemMapApartmentArea;

  @NonNull
  public final MaterialTextView tvItemMapApartmentPrice;

  private ItemMapApartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnItemMapApartmentFavorite,
      @NonNull ShapeableImageView ivItemMapApartment,
      @NonNull MaterialTextView tvItemMapApartmentArea,
      @NonNull MaterialTextView tvItemMapApartmentPrice) {
    this.rootView = rootView;
    this.btnItemMapApartmentFavorite = btnItemMapApartmentFavorite;
    this.ivItemMapApartment = ivItemMapApartment;
    this.tvItemMapApartmentArea = tvItemMapApartmentArea;
    this.tvItemMapApartmentPrice = tvItemMapApartmentPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapApartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false, so the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapApartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout root; it is added to parent only on
    // request, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.item_map_apartment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapApartmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step overwrites id before its lookup, so the value left after a break is always the id
    // of the view that was not found.
    missingId: {
      id = R.id.btnItemMapApartmentFavorite;
      MaterialButton btnItemMapApartmentFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnItemMapApartmentFavorite == null) {
        break missingId;
      }

      id = R.id.ivItemMapApartment;
      ShapeableImageView ivItemMapApartment = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMapApartment == null) {
        break missingId;
      }

      id = R.id.tvItemMapApartmentArea;
      MaterialTextView tvItemMapApartmentArea = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMapApartmentArea == null) {
        break missingId;
      }

      id = R.id.tvItemMapApartmentPrice;
      MaterialTextView tvItemMapApartmentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMapApartmentPrice == null) {
        break missingId;
      }

      // Cast to ConstraintLayout matches the return type of getRoot; a layout whose root is
      // another type throws ClassCastException.
      return new ItemMapApartmentBinding((ConstraintLayout) rootView, btnItemMapApartmentFavorite,
          ivItemMapApartment, tvItemMapApartmentArea, tvItemMapApartmentPrice);
    }
    // Turns the failing integer id into a readable resource name for the exception message, for
    // example the name of tvItemMapApartmentPrice when only the price view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
