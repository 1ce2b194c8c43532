/*
 * Maps the skeleton_listing_apartment layout onto eight typed fields under a ConstraintLayout
 * root: a Barrier, a MaterialButton, four ShapeableImageViews and two MaterialCardViews. Creation
 * runs inflate, then bind, then the private constructor. bind resolves the children one at a time
 * and stops at the first missing id, so a half-filled binding is never built. The instance only
 * stores references taken from the view tree and keeps no other state.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import kz.fenvivik.flatfy.R;

public final class SkeletonListingApartmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is bound like the visible children, so bind fails if the layout gives it no
   * matching id.
   */
  @NonNull
  public final Barrier barrierApartmentBigImages;

  @NonNull
  public final MaterialButton btnApartmentListingSkeletonFav;

  /**
   * The four image fields are numbered 1 to 4 by id, and bind looks them up in that order.
   */
  @NonNull
  public final ShapeableImageView ivApartmentListingSkeleton1;

  @NonNull
  public final ShapeableImageView ivApartmentListingSkeleton2;

  @NonNull
  public final ShapeableImageView ivApartmentListingSkeleton3;

  @NonNull
  public final ShapeableImageView ivApartmentListingSkeleton4;

  @NonNull
  public final MaterialCardView viewSkeleton1;

  @NonNull
  public final MaterialCardView viewSkeleton2;

  private SkeletonListingApartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierApartmentBigImages,
      @NonNull MaterialButton btnApartmentListingSkeletonFav,
      @NonNull ShapeableImageView ivApartmentListingSkeleton1,
      @NonNull ShapeableImageView ivApartmentListingSkeleton2,
      @NonNull ShapeableImageView ivApartmentListingSkeleton3,
      @NonNull ShapeableImageView ivApartmentListingSkeleton4,
      @NonNull MaterialCardView viewSkeleton1, @NonNull MaterialCardView viewSkeleton2) {
    this.rootView = rootView;
    this.barrierApartmentBigImages = barrierApartmentBigImages;
    this.btnApartmentListingSkeletonFav = btnApartmentListingSkeletonFav;
    this.ivApartmentListingSkeleton1 = ivApartmentListingSkeleton1;
    this.ivApartmentListingSkeleton2 = ivApartmentListingSkeleton2;
    this.ivApartmentListingSkeleton3 = ivApartmentListingSkeleton3;
    this.ivApartmentListingSkeleton4 = ivApartmentListingSkeleton4;
    this.viewSkeleton1 = viewSkeleton1;
    this.viewSkeleton2 = viewSkeleton2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attachment.
   */
  @NonNull
  public static SkeletonListingApartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonListingApartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root. Attachment happens in the next
    // step rather than inside the inflater.
    View root = inflater.inflate(R.layout.skeleton_listing_apartment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonListingApartmentBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup starts with the barrier, so a layout that drops it reports
      // barrierApartmentBigImages even if other children are also missing.
      id = R.id.barrierApartmentBigImages;
      Barrier barrierApartmentBigImages = ViewBindings.findChildViewById(rootView, id);
      if (barrierApartmentBigImages == null) {
        break missingId;
      }

      id = R.id.btnApartmentListingSkeletonFav;
      // findChildViewById returns a generic type. A view with this id that is not a MaterialButton
      // therefore causes a ClassCastException at this assignment rather than a null.
      MaterialButton btnApartmentListingSkeletonFav = ViewBindings.findChildViewById(rootView, id);
      if (btnApartmentListingSkeletonFav == null) {
        break missingId;
      }

      id = R.id.ivApartmentListingSkeleton1;
      ShapeableImageView ivApartmentListingSkeleton1 = ViewBindings.findChildViewById(rootView, id);
      if (ivApartmentListingSkeleton1 == null) {
        break missingId;
      }

      id = R.id.ivApartmentListingSkeleton2;
      ShapeableImageView ivApartmentListingSkeleton2 = ViewBindings.findChildViewById(rootView, id);
      if (ivApartmentListingSkeleton2 == null) {
        break missingId;
      }

      id = R.id.ivApartmentListingSkeleton3;
      ShapeableImageView ivApartmentListingSkeleton3 = ViewBindings.findChildViewById(rootView, id);
      if (ivApartmentListingSkeleton3 == null) {
        break missingId;
      }

      id = R.id.ivApartmentListingSkeleton4;
      ShapeableImageView ivApartmentListingSkeleton4 = ViewBindings.findChildViewById(rootView, id);
      if (ivApartmentListingSkeleton4 == null) {
        break missingId;
      }

      id = R.id.viewSkeleton1;
      MaterialCardView viewSkeleton1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSkeleton1 == null) {
        break missingId;
      }

      id = R.id.viewSkeleton2;
      MaterialCardView viewSkeleton2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSkeleton2 == null) {
        break missingId;
      }

      // Reaching this return means all eight lookups found views. The cast to ConstraintLayout is
      // the last check and still throws if the root has another type.
      return new SkeletonListingApartmentBinding((ConstraintLayout) rootView,
          barrierApartmentBigImages, btnApartmentListingSkeletonFav, ivApartmentListingSkeleton1,
          ivApartmentListingSkeleton2, ivApartmentListingSkeleton3, ivApartmentListingSkeleton4,
          viewSkeleton1, viewSkeleton2);
    }
    // The NullPointerException message carries the resource name, so the failure points at the
    // missing id rather than at a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
