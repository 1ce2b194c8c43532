/*
 * Wraps the skeleton_listing_building layout: a ConstraintLayout root holding a MaterialButton,
 * one ShapeableImageView and four MaterialCardViews. inflate creates the tree and passes its root
 * to bind, which must find all six children before the private constructor stores them. A missing
 * child ends in a NullPointerException naming that id. A root of another type ends in a
 * ClassCastException.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import kz.fenvivik.flatfy.R;

public final class SkeletonListingBuildingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBuildingListingSkeletonFav;

  @NonNull
  public final ShapeableImageView ivBuildingListingSkeleton;

  @NonNull
  public final MaterialCardView viewBuildingListingSkeleton1;

  @NonNull
  public final MaterialCardView viewBuildingListingSkeleton2;

  @NonNull
  public final MaterialCardView viewBuildingListingSkeleton3;

  @NonNull
  public final MaterialCardView viewBuildingListingSkeleton4;

  private SkeletonListingBuildingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBuildingListingSkeletonFav,
      @NonNull ShapeableImageView ivBuildingListingSkeleton,
      @NonNull MaterialCardView viewBuildingListingSkeleton1,
      @NonNull MaterialCardView viewBuildingListingSkeleton2,
      @NonNull MaterialCardView viewBuildingListingSkeleton3,
      @NonNull MaterialCardView viewBuildingListingSkeleton4) {
    this.rootView = rootView;
    this.btnBuildingListingSkeletonFav = btnBuildingListingSkeletonFav;
    this.ivBuildingListingSkeleton = ivBuildingListingSkeleton;
    this.viewBuildingListingSkeleton1 = viewBuildingListingSkeleton1;
    this.viewBuildingListingSkeleton2 = viewBuildingListingSkeleton2;
    this.viewBuildingListingSkeleton3 = viewBuildingListingSkeleton3;
    this.viewBuildingListingSkeleton4 = viewBuildingListingSkeleton4;
  }

  /**
   * Returns the same root that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonListingBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonListingBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, which adds the root as the last child of parent. A null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.skeleton_listing_building, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonListingBuildingBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow the field order: the button, then the image, then cards 1 to 4. The first
      // null decides which name reaches the error.
      id = R.id.btnBuildingListingSkeletonFav;
      MaterialButton btnBuildingListingSkeletonFav = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingListingSkeletonFav == null) {
        break missingId;
      }

      id = R.id.ivBuildingListingSkeleton;
      ShapeableImageView ivBuildingListingSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (ivBuildingListingSkeleton == null) {
        break missingId;
      }

      // A view under this id that is not a MaterialCardView throws ClassCastException at the
      // assignment, because the generic lookup casts to the declared type.
      id = R.id.viewBuildingListingSkeleton1;
      MaterialCardView viewBuildingListingSkeleton1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBuildingListingSkeleton1 == null) {
        break missingId;
      }

      id = R.id.viewBuildingListingSkeleton2;
      MaterialCardView viewBuildingListingSkeleton2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBuildingListingSkeleton2 == null) {
        break missingId;
      }

      id = R.id.viewBuildingListingSkeleton3;
      MaterialCardView viewBuildingListingSkeleton3 = ViewBindings.findChildViewById(rootView, id);
      if (viewBuildingListingSkeleton3 == null) {
        break missingId;
      }

      id = R.id.viewBuildingListingSkeleton4;
      MaterialCardView viewBuildingListingSkeleton4 = ViewBindings.findChildViewById(rootView, id);
      if (viewBuildingListingSkeleton4 == null) {
        break missingId;
      }

      // Only this return creates an instance, and only after six non-null lookups.
      return new SkeletonListingBuildingBinding((ConstraintLayout) rootView,
          btnBuildingListingSkeletonFav, ivBuildingListingSkeleton, viewBuildingListingSkeleton1,
          viewBuildingListingSkeleton2, viewBuildingListingSkeleton3, viewBuildingListingSkeleton4);
    }
    // Example: a layout lacking viewBuildingListingSkeleton3 stops at that step with id still set
    // to it. The message names viewBuildingListingSkeleton3, and the fourth card is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
