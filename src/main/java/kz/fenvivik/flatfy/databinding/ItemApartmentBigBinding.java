/*
 * Connects the item_apartment_big layout to typed view references. inflate builds the view tree
 * from the layout resource, optionally adds it to a parent, and passes the root to bind. bind
 * looks up each required child by id in a fixed order and, only when every lookup succeeds, calls
 * the private constructor, which stores the references in final fields. If any child is absent,
 * bind stops at the first missing one and throws a NullPointerException carrying that view's
 * resource name. The layout root must be a ConstraintLayout, because bind casts it and getRoot
 * returns that type.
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
import kz.fenvivik.flatfy.ui.common.components.ui.UserRealtyButton;

public final class ItemApartmentBigBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. It is the same View
   * object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier found under the root. Like every public field here, it is final and set once by the
   * constructor, so a binding instance never points at a different view later.
   */
  @NonNull
  public final Barrier barrierApartmentBigImages;

  @NonNull
  public final FavoriteButton btnApartmentItemFavorite;

  @NonNull
  public final UserRealtyButton btnApartmentItemUserRealty;

  /**
   * First of the Group fields. In a ConstraintLayout, a Group's visibility setting is applied to
   * each view it references, so changing one of these shows or hides all of its referenced views
   * together rather than one at a time.
   */
  @NonNull
  public final Group groupItemApartmentBigH2;

  @NonNull
  public final Group groupItemApartmentBigH3;

  @NonNull
  public final Group groupItemApartmentBigH3Bigger;

  @NonNull
  public final Group groupItemApartmentBigH4;

  @NonNull
  public final Group groupItemApartmentBigV2;

  @NonNull
  public final Group groupItemApartmentBigV3;

  @NonNull
  public final Group groupItemApartmentBigV4;

  /**
   * The image view fields follow. All are ShapeableImageView, so their shape can be styled, and
   * each is guaranteed non-null because bind refuses to build the binding if its id is absent.
   */
  @NonNull
  public final ShapeableImageView ivApartmentBigMain;

  @NonNull
  public final ShapeableImageView ivItemApartmentBigH21;

  @NonNull
  public final ShapeableImageView ivItemApartmentBigH22;

  @NonNull
  public final ShapeableImageView ivItemApartmentBigH31;

  @NonNull
  public final ShapeableImageView ivItemApartmentBigH31Bigger;

  @NonNull
  public final ShapeableImageView ivItemApartmentBigH32;

  @NonNull
  public final ShapeableImageView ivItemApartmentBigH32Bigger;

  @NonNull
  public final ShapeableImageView ivItemApartmentBigH41;

  @NonNull
  public final ShapeableImageView ivItemApartmentBigH42;

  @NonNull
  public final ShapeableImageView ivItemApartmentBigH43;

  @NonNull
  public final ShapeableImageView ivItemApartmentBigV21;

  @NonNull
  public final ShapeableImageView ivItemApartmentBigV22;

  @NonNull
  public final ShapeableImageView ivItemApartmentBigV31;

  @NonNull
  public final ShapeableImageView ivItemApartmentBigV32;

  @NonNull
  public final ShapeableImageView ivItemApartmentBigV33;

  @NonNull
  public final ShapeableImageView ivItemApartmentBigV41;

  @NonNull
  public final ShapeableImageView ivItemApartmentBigV42;

  @NonNull
  public final ShapeableImageView ivItemApartmentBigV43;

  @NonNull
  public final ShapeableImageView ivItemApartmentBigV44;

  /**
   * The text view fields are looked up last in bind, so they are reached only after every button,
   * group and image view above has already been found.
   */
  @NonNull
  public final MaterialTextView tvApartmentBigAddress;

  @NonNull
  public final MaterialTextView tvApartmentBigBuildingName;

  @NonNull
  public final MaterialTextView tvApartmentBigPrice;

  @NonNull
  public final MaterialTextView tvApartmentBigUnitTypeAndArea;

  /**
   * Private so that instances come only from bind, which calls it after checking every reference.
   * The arguments arrive in the same order bind looked them up; swapping two of the same type
   * would compile but wire the wrong view to a field.
   */
  private ItemApartmentBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierApartmentBigImages,
      @NonNull FavoriteButton btnApartmentItemFavorite,
      @NonNull UserRealtyButton btnApartmentItemUserRealty, @NonNull Group groupItemApartmentBigH2,
      @NonNull Group groupItemApartmentBigH3, @NonNull Group groupItemApartmentBigH3Bigger,
      @NonNull Group groupItemApartmentBigH4, @NonNull Group groupItemApartmentBigV2,
      @NonNull Group groupItemApartmentBigV3, @NonNull Group groupItemApartmentBigV4,
      @NonNull ShapeableImageView ivApartmentBigMain,
      @NonNull ShapeableImageView ivItemApartmentBigH21,
      @NonNull ShapeableImageView ivItemApartmentBigH22,
      @NonNull ShapeableImageView ivItemApartmentBigH31,
      @NonNull ShapeableImageView ivItemApartmentBigH31Bigger,
      @NonNull ShapeableImageView ivItemApartmentBigH32,
      @NonNull ShapeableImageView ivItemApartmentBigH32Bigger,
      @NonNull ShapeableImageView ivItemApartmentBigH41,
      @NonNull ShapeableImageView ivItemApartmentBigH42,
      @NonNull ShapeableImageView ivItemApartmentBigH43,
      @NonNull ShapeableImageView ivItemApartmentBigV21,
      @NonNull ShapeableImageView ivItemApartmentBigV22,
      @NonNull ShapeableImageView ivItemApartmentBigV31,
      @NonNull ShapeableImageView ivItemApartmentBigV32,
      @NonNull ShapeableImageView ivItemApartmentBigV33,
      @NonNull ShapeableImageView ivItemApartmentBigV41,
      @NonNull ShapeableImageView ivItemApartmentBigV42,
      @NonNull ShapeableImageView ivItemApartmentBigV43,
      @NonNull ShapeableImageView ivItemApartmentBigV44,
      @NonNull MaterialTextView tvApartmentBigAddress,
      @NonNull MaterialTextView tvApartmentBigBuildingName,
      @NonNull MaterialTextView tvApartmentBigPrice,
      @NonNull MaterialTextView tvApartmentBigUnitTypeAndArea) {
    // Plain assignments with no checks. The non-null guarantee for each field rests entirely on
    // the lookups in bind having run first.
    this.rootView = rootView;
    this.barrierApartmentBigImages = barrierApartmentBigImages;
    this.btnApartmentItemFavorite = btnApartmentItemFavorite;
    this.btnApartmentItemUserRealty = btnApartmentItemUserRealty;
    this.groupItemApartmentBigH2 = groupItemApartmentBigH2;
    this.groupItemApartmentBigH3 = groupItemApartmentBigH3;
    this.groupItemApartmentBigH3Bigger = groupItemApartmentBigH3Bigger;
    this.groupItemApartmentBigH4 = groupItemApartmentBigH4;
    this.groupItemApartmentBigV2 = groupItemApartmentBigV2;
    this.groupItemApartmentBigV3 = groupItemApartmentBigV3;
    this.groupItemApartmentBigV4 = groupItemApartmentBigV4;
    this.ivApartmentBigMain = ivApartmentBigMain;
    this.ivItemApartmentBigH21 = ivItemApartmentBigH21;
    this.ivItemApartmentBigH22 = ivItemApartmentBigH22;
    this.ivItemApartmentBigH31 = ivItemApartmentBigH31;
    this.ivItemApartmentBigH31Bigger = ivItemApartmentBigH31Bigger;
    this.ivItemApartmentBigH32 = ivItemApartmentBigH32;
    this.ivItemApartmentBigH32Bigger = ivItemApartmentBigH32Bigger;
    this.ivItemApartmentBigH41 = ivItemApartmentBigH41;
    this.ivItemApartmentBigH42 = ivItemApartmentBigH42;
    this.ivItemApartmentBigH43 = ivItemApartmentBigH43;
    this.ivItemApartmentBigV21 = ivItemApartmentBigV21;
    this.ivItemApartmentBigV22 = ivItemApartmentBigV22;
    this.ivItemApartmentBigV31 = ivItemApartmentBigV31;
    this.ivItemApartmentBigV32 = ivItemApartmentBigV32;
    this.ivItemApartmentBigV33 = ivItemApartmentBigV33;
    this.ivItemApartmentBigV41 = ivItemApartmentBigV41;
    this.ivItemApartmentBigV42 = ivItemApartmentBigV42;
    this.ivItemApartmentBigV43 = ivItemApartmentBigV43;
    this.ivItemApartmentBigV44 = ivItemApartmentBigV44;
    this.tvApartmentBigAddress = tvApartmentBigAddress;
    this.tvApartmentBigBuildingName = tvApartmentBigBuildingName;
    this.tvApartmentBigPrice = tvApartmentBigPrice;
    this.tvApartmentBigUnitTypeAndArea = tvApartmentBigUnitTypeAndArea;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower ConstraintLayout type, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater cannot derive layout params from a container for
   * the root view. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ItemApartmentBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApartmentBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the root
    // from the parent's type without adding it. Attaching is done separately below so that the
    // root View is returned instead of the parent.
    View root = inflater.inflate(R.layout.item_apartment_big, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null.
    // With attachToParent false, a null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any root that is a ConstraintLayout containing each required id, whether or not it
   * came from inflate. Ids are checked in the sequence below, so if several are missing the
   * exception names only the first. For example, with both ivItemApartmentBigH21 and
   * tvApartmentBigPrice absent, lookup breaks at ivItemApartmentBigH21 and tvApartmentBigPrice is
   * never checked.
   */
  @NonNull
  public static ItemApartmentBigBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // Each step assigns id before calling findChildViewById. Reversing that order would make the
      // error report the previous, successfully found view.
      id = R.id.barrierApartmentBigImages;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches. The result is cast to the variable's type, so a view with this id but a different
      // class fails with ClassCastException rather than with the missing-view error.
      Barrier barrierApartmentBigImages = ViewBindings.findChildViewById(rootView, id);
      if (barrierApartmentBigImages == null) {
        break missingId;
      }

      id = R.id.btnApartmentItemFavorite;
      FavoriteButton btnApartmentItemFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnApartmentItemFavorite == null) {
        break missingId;
      }

      id = R.id.btnApartmentItemUserRealty;
      UserRealtyButton btnApartmentItemUserRealty = ViewBindings.findChildViewById(rootView, id);
      if (btnApartmentItemUserRealty == null) {
        break missingId;
      }

      // The Group lookups follow the same pattern. Each Group is itself a child view of the
      // ConstraintLayout, so findChildViewById finds it like any other view.
      id = R.id.groupItemApartmentBigH2;
      Group groupItemApartmentBigH2 = ViewBindings.findChildViewById(rootView, id);
      if (groupItemApartmentBigH2 == null) {
        break missingId;
      }

      id = R.id.groupItemApartmentBigH3;
      Group groupItemApartmentBigH3 = ViewBindings.findChildViewById(rootView, id);
      if (groupItemApartmentBigH3 == null) {
        break missingId;
      }

      id = R.id.groupItemApartmentBigH3Bigger;
      Group groupItemApartmentBigH3Bigger = ViewBindings.findChildViewById(rootView, id);
      if (groupItemApartmentBigH3Bigger == null) {
        break missingId;
      }

      id = R.id.groupItemApartmentBigH4;
      Group groupItemApartmentBigH4 = ViewBindings.findChildViewById(rootView, id);
      if (groupItemApartmentBigH4 == null) {
        break missingId;
      }

      id = R.id.groupItemApartmentBigV2;
      Group groupItemApartmentBigV2 = ViewBindings.findChildViewById(rootView, id);
      if (groupItemApartmentBigV2 == null) {
        break missingId;
      }

      id = R.id.groupItemApartmentBigV3;
      Group groupItemApartmentBigV3 = ViewBindings.findChildViewById(rootView, id);
      if (groupItemApartmentBigV3 == null) {
        break missingId;
      }

      id = R.id.groupItemApartmentBigV4;
      Group groupItemApartmentBigV4 = ViewBindings.findChildViewById(rootView, id);
      if (groupItemApartmentBigV4 == null) {
        break missingId;
      }

      // The image view lookups start with ivApartmentBigMain. If the inflated layout lacks any one
      // of them, bind throws even though every other view is present.
      id = R.id.ivApartmentBigMain;
      ShapeableImageView ivApartmentBigMain = ViewBindings.findChildViewById(rootView, id);
      if (ivApartmentBigMain == null) {
        break missingId;
      }

      id = R.id.ivItemApartmentBigH21;
      ShapeableImageView ivItemApartmentBigH21 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApartmentBigH21 == null) {
        break missingId;
      }

      id = R.id.ivItemApartmentBigH22;
      ShapeableImageView ivItemApartmentBigH22 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApartmentBigH22 == null) {
        break missingId;
      }

      id = R.id.ivItemApartmentBigH31;
      ShapeableImageView ivItemApartmentBigH31 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApartmentBigH31 == null) {
        break missingId;
      }

      id = R.id.ivItemApartmentBigH31Bigger;
      ShapeableImageView ivItemApartmentBigH31Bigger = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApartmentBigH31Bigger == null) {
        break missingId;
      }

      id = R.id.ivItemApartmentBigH32;
      ShapeableImageView ivItemApartmentBigH32 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApartmentBigH32 == null) {
        break missingId;
      }

      id = R.id.ivItemApartmentBigH32Bigger;
      ShapeableImageView ivItemApartmentBigH32Bigger = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApartmentBigH32Bigger == null) {
        break missingId;
      }

      id = R.id.ivItemApartmentBigH41;
      ShapeableImageView ivItemApartmentBigH41 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApartmentBigH41 == null) {
        break missingId;
      }

      id = R.id.ivItemApartmentBigH42;
      ShapeableImageView ivItemApartmentBigH42 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApartmentBigH42 == null) {
        break missingId;
      }

      id = R.id.ivItemApartmentBigH43;
      ShapeableImageView ivItemApartmentBigH43 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApartmentBigH43 == null) {
        break missingId;
      }

      id = R.id.ivItemApartmentBigV21;
      ShapeableImageView ivItemApartmentBigV21 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApartmentBigV21 == null) {
        break missingId;
      }

      id = R.id.ivItemApartmentBigV22;
      ShapeableImageView ivItemApartmentBigV22 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApartmentBigV22 == null) {
        break missingId;
      }

      id = R.id.ivItemApartmentBigV31;
      ShapeableImageView ivItemApartmentBigV31 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApartmentBigV31 == null) {
        break missingId;
      }

      id = R.id.ivItemApartmentBigV32;
      ShapeableImageView ivItemApartmentBigV32 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApartmentBigV32 == null) {
        break missingId;
      }

      id = R.id.ivItemApartmentBigV33;
      ShapeableImageView ivItemApartmentBigV33 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApartmentBigV33 == null) {
        break missingId;
      }

      id = R.id.ivItemApartmentBigV41;
      ShapeableImageView ivItemApartmentBigV41 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApartmentBigV41 == null) {
        break missingId;
      }

      id = R.id.ivItemApartmentBigV42;
      ShapeableImageView ivItemApartmentBigV42 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApartmentBigV42 == null) {
        break missingId;
      }

      id = R.id.ivItemApartmentBigV43;
      ShapeableImageView ivItemApartmentBigV43 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApartmentBigV43 == null) {
        break missingId;
      }

      id = R.id.ivItemApartmentBigV44;
      ShapeableImageView ivItemApartmentBigV44 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApartmentBigV44 == null) {
        break missingId;
      }

      id = R.id.tvApartmentBigAddress;
      MaterialTextView tvApartmentBigAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvApartmentBigAddress == null) {
        break missingId;
      }

      id = R.id.tvApartmentBigBuildingName;
      MaterialTextView tvApartmentBigBuildingName = ViewBindings.findChildViewById(rootView, id);
      if (tvApartmentBigBuildingName == null) {
        break missingId;
      }

      id = R.id.tvApartmentBigPrice;
      MaterialTextView tvApartmentBigPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvApartmentBigPrice == null) {
        break missingId;
      }

      id = R.id.tvApartmentBigUnitTypeAndArea;
      MaterialTextView tvApartmentBigUnitTypeAndArea = ViewBindings.findChildViewById(rootView, id);
      if (tvApartmentBigUnitTypeAndArea == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null. The cast throws
      // ClassCastException if the root passed to bind is some other view type, which is a
      // different failure from the missing-id error below.
      return new ItemApartmentBigBinding((ConstraintLayout) rootView, barrierApartmentBigImages,
          btnApartmentItemFavorite, btnApartmentItemUserRealty, groupItemApartmentBigH2,
          groupItemApartmentBigH3, groupItemApartmentBigH3Bigger, groupItemApartmentBigH4,
          groupItemApartmentBigV2, groupItemApartmentBigV3, groupItemApartmentBigV4,
          ivApartmentBigMain, ivItemApartmentBigH21, ivItemApartmentBigH22, ivItemApartmentBigH31,
          ivItemApartmentBigH31Bigger, ivItemApartmentBigH32, ivItemApartmentBigH32Bigger,
          ivItemApartmentBigH41, ivItemApartmentBigH42, ivItemApartmentBigH43,
          ivItemApartmentBigV21, ivItemApartmentBigV22, ivItemApartmentBigV31, ivItemApartmentBigV32,
          ivItemApartmentBigV33, ivItemApartmentBigV41, ivItemApartmentBigV42, ivItemApartmentBigV43,
          ivItemApartmentBigV44, tvApartmentBigAddress, tvApartmentBigBuildingName,
          tvApartmentBigPrice, tvApartmentBigUnitTypeAndArea);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, so the message names the missing view readably instead of as a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a fixed prefix followed by the resource name. For example, a root lacking
    // tvApartmentBigPrice gives a message ending in id/tvApartmentBigPrice.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
