/*
 * Binds the item_map_pullup_apartment layout, a ConstraintLayout root with six children: two app
 * button components, one ShapeableImageView and three MaterialTextViews. Callers obtain it through
 * inflate, which inflates the layout and delegates to bind, or through bind on an existing view.
 * bind resolves the children in field declaration order and calls the private constructor only
 * after all six are non-null, so the public final fields can be used without null checks.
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

public final class ItemMapPullupApartmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's FavoriteButton; the looked-up view is cast to this class, so a different
   * view class under the ID throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final FavoriteButton btnItemMapPullupApartmentFavorite;

  @NonNull
  public final UserRealtyButton btnItemMapPullupApartmentUserRealty;

  @NonNull
  public final ShapeableImageView ivItemMapPullupApartment;

  @NonNull
  public final MaterialTextView tvItemMapPullupApartmentSubtitle1;

  @NonNull
  public final MaterialTextView tvItemMapPullupApartmentSubtitle2;

  @NonNull
  public final MaterialTextView tvItemMapPullupApartmentTitle;

  /**
   * Private and called only from bind, after every argument has passed its null check; it just
   * stores the references.
   */
  private ItemMapPullupApartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FavoriteButton btnItemMapPullupApartmentFavorite,
      @NonNull UserRealtyButton btnItemMapPullupApartmentUserRealty,
      @NonNull ShapeableImageView ivItemMapPullupApartment,
      @NonNull MaterialTextView tvItemMapPullupApartmentSubtitle1,
      @NonNull MaterialTextView tvItemMapPullupApartmentSubtitle2,
      @NonNull MaterialTextView tvItemMapPullupApartmentTitle) {
    this.rootView = rootView;
    this.btnItemMapPullupApartmentFavorite = btnItemMapPullupApartmentFavorite;
    this.btnItemMapPullupApartmentUserRealty = btnItemMapPullupApartmentUserRealty;
    this.ivItemMapPullupApartment = ivItemMapPullupApartment;
    this.tvItemMapPullupApartmentSubtitle1 = tvItemMapPullupApartmentSubtitle1;
    this.tvItemMapPullupApartmentSubtitle2 = tvItemMapPullupApartmentSubtitle2;
    this.tvItemMapPullupApartmentTitle = tvItemMapPullupApartmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapPullupApartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapPullupApartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so it gets parent-derived layout
    // params; attaching, when requested, is the separate addView call, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_map_pullup_apartment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapPullupApartmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field declaration order. If ivItemMapPullupApartment and
    // tvItemMapPullupApartmentTitle are both missing, id stops at R.id.ivItemMapPullupApartment
    // and only that ID is reported.
    missingId: {
      id = R.id.btnItemMapPullupApartmentFavorite;
      FavoriteButton btnItemMapPullupApartmentFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnItemMapPullupApartmentFavorite == null) {
        break missingId;
      }

      id = R.id.btnItemMapPullupApartmentUserRealty;
      UserRealtyButton btnItemMapPullupApartmentUserRealty = ViewBindings.findChildViewById(rootView, id);
      if (btnItemMapPullupApartmentUserRealty == null) {
        break missingId;
      }

      id = R.id.ivItemMapPullupApartment;
      ShapeableImageView ivItemMapPullupApartment = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMapPullupApartment == null) {
        break missingId;
      }

      id = R.id.tvItemMapPullupApartmentSubtitle1;
      MaterialTextView tvItemMapPullupApartmentSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMapPullupApartmentSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tvItemMapPullupApartmentSubtitle2;
      MaterialTextView tvItemMapPullupApartmentSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMapPullupApartmentSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tvItemMapPullupApartmentTitle;
      MaterialTextView tvItemMapPullupApartmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMapPullupApartmentTitle == null) {
        break missingId;
      }

      // Reached only when none of the six lookups broke out; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemMapPullupApartmentBinding((ConstraintLayout) rootView,
          btnItemMapPullupApartmentFavorite, btnItemMapPullupApartmentUserRealty,
          ivItemMapPullupApartment, tvItemMapPullupApartmentSubtitle1,
          tvItemMapPullupApartmentSubtitle2, tvItemMapPullupApartmentTitle);
    }
    // id holds the last assigned ID, which is the one whose lookup returned null; getResourceName
    // renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
