/*
 * Holds typed references to the four child views of the apartment item layout under a
 * ConstraintLayout root. Every instance comes from bind, reached directly or through either
 * inflate method, after each child has been found and checked for null. The three-argument inflate
 * with attachToParent false gives the root LayoutParams from the parent without adding it, which
 * suits a caller that attaches views itself.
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

public final class ItemApartmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnItemApartmentFavorite;

  @NonNull
  public final ShapeableImageView ivItemApartment;

  @NonNull
  public final MaterialTextView tvItemApartmentArea;

  @NonNull
  public final MaterialTextView tvItemApartmentPrice;

  /**
   * Private, so the only way in is bind with its null checks.
   */
  private ItemApartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnItemApartmentFavorite,
      @NonNull ShapeableImageView ivItemApartment,
      @NonNull MaterialTextView tvItemApartmentArea,
      @NonNull MaterialTextView tvItemApartmentPrice) {
    this.rootView = rootView;
    this.btnItemApartmentFavorite = btnItemApartmentFavorite;
    this.ivItemApartment = ivItemApartment;
    this.tvItemApartmentArea = tvItemApartmentArea;
    this.tvItemApartmentPrice = tvItemApartmentPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false so the inflater returns the inflated root rather than the parent. A
    // true flag is honoured by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_apartment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApartmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the exception after the block names the first missing view,
    // checked in field order.
    missingId: {
      id = R.id.btnItemApartmentFavorite;
      MaterialButton btnItemApartmentFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnItemApartmentFavorite == null) {
        break missingId;
      }

      id = R.id.ivItemApartment;
      ShapeableImageView ivItemApartment = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApartment == null) {
        break missingId;
      }

      id = R.id.tvItemApartmentArea;
      MaterialTextView tvItemApartmentArea = ViewBindings.findChildViewById(rootView, id);
      if (tvItemApartmentArea == null) {
        break missingId;
      }

      id = R.id.tvItemApartmentPrice;
      MaterialTextView tvItemApartmentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemApartmentPrice == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if the layout's root is of
      // another type.
      return new ItemApartmentBinding((ConstraintLayout) rootView, btnItemApartmentFavorite,
          ivItemApartment, tvItemApartmentArea, tvItemApartmentPrice);
    }
    // getResourceName gives the package:type/entry name, for example one ending in
    // :id/tvItemApartmentPrice when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
