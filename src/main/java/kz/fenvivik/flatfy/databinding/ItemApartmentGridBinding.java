/*
 * Binds the item_apartment_grid layout, a ConstraintLayout holding two buttons, one image view and
 * two text views, to final typed fields. inflate creates the view tree and optionally attaches it
 * to a parent before calling bind. bind finds each child by id and builds the binding, or throws
 * naming the first id it could not find.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton;
import kz.fenvivik.flatfy.ui.common.components.ui.UserRealtyButton;

public final class ItemApartmentGridBinding implements ViewBinding {
  /**
   * The same View passed to bind, narrowed to ConstraintLayout; getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The favorite and user-realty buttons are the app's own view classes. The lookup in bind casts
   * to these exact types, so a layout using a plain button under the same id fails with
   * ClassCastException.
   */
  @NonNull
  public final FavoriteButton btnItemApartmentFavorite;

  @NonNull
  public final UserRealtyButton btnItemApartmentUserRealty;

  @NonNull
  public final ShapeableImageView ivItemApartment;

  @NonNull
  public final MaterialTextView tvItemApartmentArea;

  @NonNull
  public final MaterialTextView tvItemApartmentPrice;

  private ItemApartmentGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull FavoriteButton btnItemApartmentFavorite,
      @NonNull UserRealtyButton btnItemApartmentUserRealty,
      @NonNull ShapeableImageView ivItemApartment, @NonNull MaterialTextView tvItemApartmentArea,
      @NonNull MaterialTextView tvItemApartmentPrice) {
    this.rootView = rootView;
    this.btnItemApartmentFavorite = btnItemApartmentFavorite;
    this.btnItemApartmentUserRealty = btnItemApartmentUserRealty;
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
  public static ItemApartmentGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApartmentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the root gets layout params matching the
    // parent. The later addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_apartment_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApartmentGridBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // Lookups go in field order, with btnItemApartmentFavorite first and tvItemApartmentPrice
    // last. If both ivItemApartment and tvItemApartmentArea are missing, the error reports
    // ivItemApartment, since the block is left at the first null.
    missingId: {
      id = R.id.btnItemApartmentFavorite;
      FavoriteButton btnItemApartmentFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnItemApartmentFavorite == null) {
        break missingId;
      }

      id = R.id.btnItemApartmentUserRealty;
      UserRealtyButton btnItemApartmentUserRealty = ViewBindings.findChildViewById(rootView, id);
      if (btnItemApartmentUserRealty == null) {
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

      return new ItemApartmentGridBinding((ConstraintLayout) rootView, btnItemApartmentFavorite,
          btnItemApartmentUserRealty, ivItemApartment, tvItemApartmentArea, tvItemApartmentPrice);
    }
    // Runs only after a break, with id still holding the failed lookup's id, which getResourceName
    // renders as a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
