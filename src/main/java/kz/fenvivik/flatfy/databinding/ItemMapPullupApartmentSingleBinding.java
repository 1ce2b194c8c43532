/*
 * Binds the item_map_pullup_apartment_single layout, a ConstraintLayout root with twelve required
 * children: a Barrier, two FavoriteButtons, a Group, five ShapeableImageViews and three
 * MaterialTextViews. inflate inflates the layout and delegates to bind, and bind can also be
 * called on an already inflated view. bind resolves the children one at a time in field
 * declaration order and reaches the private constructor only if all twelve are non-null, so every
 * public field refers to a real view.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton;

public final class ItemMapPullupApartmentSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper whose position follows the views it references; bind
   * requires it like any other child, so removing it from the layout makes binding fail.
   */
  @NonNull
  public final Barrier barrierItemMapPullupSingleApartmentImages;

  @NonNull
  public final FavoriteButton btnItemMapPullupSingleApartmentFavorite;

  /**
   * Has the same FavoriteButton type as btnItemMapPullupSingleApartmentFavorite, so both buttons
   * offer the same API to callers.
   */
  @NonNull
  public final FavoriteButton btnItemMapPullupSingleApartmentUserRealty;

  /**
   * Group is a ConstraintLayout helper; changing its visibility applies to every view it
   * references, so a caller can show or hide that set with one call.
   */
  @NonNull
  public final Group groupItemMapPullupSingleSingleApartmentAdditionalImages;

  @NonNull
  public final ShapeableImageView ivItemMapPullupSingleApartment0;

  @NonNull
  public final ShapeableImageView ivItemMapPullupSingleApartment1;

  @NonNull
  public final ShapeableImageView ivItemMapPullupSingleApartment2;

  @NonNull
  public final ShapeableImageView ivItemMapPullupSingleApartment3;

  @NonNull
  public final ShapeableImageView ivItemMapPullupSingleApartmentMain;

  @NonNull
  public final MaterialTextView tvItemMapPullupSingleApartmentPrice;

  @NonNull
  public final MaterialTextView tvItemMapPullupSingleApartmentSubtitle1;

  @NonNull
  public final MaterialTextView tvItemMapPullupSingleApartmentSubtitle2;

  /**
   * Private, with its arguments in the same order as the lookups in bind; it only stores
   * references, so every check happens before it runs.
   */
  private ItemMapPullupApartmentSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierItemMapPullupSingleApartmentImages,
      @NonNull FavoriteButton btnItemMapPullupSingleApartmentFavorite,
      @NonNull FavoriteButton btnItemMapPullupSingleApartmentUserRealty,
      @NonNull Group groupItemMapPullupSingleSingleApartmentAdditionalImages,
      @NonNull ShapeableImageView ivItemMapPullupSingleApartment0,
      @NonNull ShapeableImageView ivItemMapPullupSingleApartment1,
      @NonNull ShapeableImageView ivItemMapPullupSingleApartment2,
      @NonNull ShapeableImageView ivItemMapPullupSingleApartment3,
      @NonNull ShapeableImageView ivItemMapPullupSingleApartmentMain,
      @NonNull MaterialTextView tvItemMapPullupSingleApartmentPrice,
      @NonNull MaterialTextView tvItemMapPullupSingleApartmentSubtitle1,
      @NonNull MaterialTextView tvItemMapPullupSingleApartmentSubtitle2) {
    this.rootView = rootView;
    this.barrierItemMapPullupSingleApartmentImages = barrierItemMapPullupSingleApartmentImages;
    this.btnItemMapPullupSingleApartmentFavorite = btnItemMapPullupSingleApartmentFavorite;
    this.btnItemMapPullupSingleApartmentUserRealty = btnItemMapPullupSingleApartmentUserRealty;
    this.groupItemMapPullupSingleSingleApartmentAdditionalImages = groupItemMapPullupSingleSingleApartmentAdditionalImages;
    this.ivItemMapPullupSingleApartment0 = ivItemMapPullupSingleApartment0;
    this.ivItemMapPullupSingleApartment1 = ivItemMapPullupSingleApartment1;
    this.ivItemMapPullupSingleApartment2 = ivItemMapPullupSingleApartment2;
    this.ivItemMapPullupSingleApartment3 = ivItemMapPullupSingleApartment3;
    this.ivItemMapPullupSingleApartmentMain = ivItemMapPullupSingleApartmentMain;
    this.tvItemMapPullupSingleApartmentPrice = tvItemMapPullupSingleApartmentPrice;
    this.tvItemMapPullupSingleApartmentSubtitle1 = tvItemMapPullupSingleApartmentSubtitle1;
    this.tvItemMapPullupSingleApartmentSubtitle2 = tvItemMapPullupSingleApartmentSubtitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapPullupApartmentSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapPullupApartmentSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the root gets layout params from parent without
    // being added; the addView below does the attaching and throws NullPointerException when the
    // flag is true but parent is null.
    View root = inflater.inflate(R.layout.item_map_pullup_apartment_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapPullupApartmentSingleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup overwrites id before searching, so on a break id names exactly the child that
    // failed. For example, if image views 0 to 3 are all absent, the block stops at
    // R.id.ivItemMapPullupSingleApartment0 and the later ones are never searched.
    missingId: {
      id = R.id.barrierItemMapPullupSingleApartmentImages;
      Barrier barrierItemMapPullupSingleApartmentImages = ViewBindings.findChildViewById(rootView, id);
      if (barrierItemMapPullupSingleApartmentImages == null) {
        break missingId;
      }

      id = R.id.btnItemMapPullupSingleApartmentFavorite;
      FavoriteButton btnItemMapPullupSingleApartmentFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnItemMapPullupSingleApartmentFavorite == null) {
        break missingId;
      }

      id = R.id.btnItemMapPullupSingleApartmentUserRealty;
      // The assignment casts the result to FavoriteButton, so a view of another class under this
      // ID throws ClassCastException rather than taking the missing-ID path.
      FavoriteButton btnItemMapPullupSingleApartmentUserRealty = ViewBindings.findChildViewById(rootView, id);
      if (btnItemMapPullupSingleApartmentUserRealty == null) {
        break missingId;
      }

      // Helpers such as this Group are looked up like ordinary views, so a layout without it fails
      // here just as a missing image would.
      id = R.id.groupItemMapPullupSingleSingleApartmentAdditionalImages;
      Group groupItemMapPullupSingleSingleApartmentAdditionalImages = ViewBindings.findChildViewById(rootView, id);
      if (groupItemMapPullupSingleSingleApartmentAdditionalImages == null) {
        break missingId;
      }

      id = R.id.ivItemMapPullupSingleApartment0;
      ShapeableImageView ivItemMapPullupSingleApartment0 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMapPullupSingleApartment0 == null) {
        break missingId;
      }

      id = R.id.ivItemMapPullupSingleApartment1;
      ShapeableImageView ivItemMapPullupSingleApartment1 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMapPullupSingleApartment1 == null) {
        break missingId;
      }

      id = R.id.ivItemMapPullupSingleApartment2;
      ShapeableImageView ivItemMapPullupSingleApartment2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMapPullupSingleApartment2 == null) {
        break missingId;
      }

      id = R.id.ivItemMapPullupSingleApartment3;
      ShapeableImageView ivItemMapPullupSingleApartment3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMapPullupSingleApartment3 == null) {
        break missingId;
      }

      // Checked after the four numbered image views, so when this view and any of them are
      // missing, the numbered one is reported.
      id = R.id.ivItemMapPullupSingleApartmentMain;
      ShapeableImageView ivItemMapPullupSingleApartmentMain = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMapPullupSingleApartmentMain == null) {
        break missingId;
      }

      id = R.id.tvItemMapPullupSingleApartmentPrice;
      MaterialTextView tvItemMapPullupSingleApartmentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMapPullupSingleApartmentPrice == null) {
        break missingId;
      }

      id = R.id.tvItemMapPullupSingleApartmentSubtitle1;
      MaterialTextView tvItemMapPullupSingleApartmentSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMapPullupSingleApartmentSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tvItemMapPullupSingleApartmentSubtitle2;
      MaterialTextView tvItemMapPullupSingleApartmentSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMapPullupSingleApartmentSubtitle2 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ItemMapPullupApartmentSingleBinding((ConstraintLayout) rootView,
          barrierItemMapPullupSingleApartmentImages, btnItemMapPullupSingleApartmentFavorite,
          btnItemMapPullupSingleApartmentUserRealty,
          groupItemMapPullupSingleSingleApartmentAdditionalImages, ivItemMapPullupSingleApartment0,
          ivItemMapPullupSingleApartment1, ivItemMapPullupSingleApartment2,
          ivItemMapPullupSingleApartment3, ivItemMapPullupSingleApartmentMain,
          tvItemMapPullupSingleApartmentPrice, tvItemMapPullupSingleApartmentSubtitle1,
          tvItemMapPullupSingleApartmentSubtitle2);
    }
    // Runs only through a break, so id is the failed ID; getResourceName gives its
    // package:type/entry form, and the NullPointerException carries it after the "Missing required
    // view with ID: " prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
