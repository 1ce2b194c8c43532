/*
 * Binds the fragment_sheet_map_pullup_realty layout, whose root must be a CoordinatorLayout, to
 * typed references for its nineteen child views: images, texts, buttons, a card, a divider and two
 * ConstraintLayout helpers. Either inflate overload builds the view tree and passes it to bind,
 * and a caller may also hand an already inflated tree straight to bind. bind looks up every child
 * in a fixed order and calls the private constructor only once all are found. The resulting object
 * only holds final references set once, so it stays tied to the single tree it was bound to.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetMapPullupRealtyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper rather than a drawn widget, but bind finds and requires
   * it like any other view with an id.
   */
  @NonNull
  public final Barrier barrierMapSingleApartmentImages;

  /**
   * Declared as FrameLayout, so the view under this id must be a FrameLayout or a subclass of it,
   * or bind fails with ClassCastException at the lookup.
   */
  @NonNull
  public final FrameLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnMapPullUpTooltipClose;

  @NonNull
  public final MaterialButton btnMapRealtyShare;

  @NonNull
  public final ConstraintLayout containerMapPullUpContent;

  @NonNull
  public final MaterialCardView containerMapPullUpTooltip;

  @NonNull
  public final View dividerMapPullUpTooltip;

  /**
   * A Group applies its visibility to the views it references, so changing this one view shows or
   * hides that whole set together.
   */
  @NonNull
  public final Group groupMapRealtyAdditionalImages;

  @NonNull
  public final ShapeableImageView ivMapPullUpTooltip;

  @NonNull
  public final ShapeableImageView ivMapRealty1;

  @NonNull
  public final ShapeableImageView ivMapRealty2;

  @NonNull
  public final ShapeableImageView ivMapRealty3;

  @NonNull
  public final ShapeableImageView ivMapRealtyMain;

  @NonNull
  public final MaterialTextView tvMapPullUpTooltipSubtitle;

  @NonNull
  public final MaterialTextView tvMapPullUpTooltipTitle;

  @NonNull
  public final MaterialTextView tvMapRealtyAddress;

  @NonNull
  public final MaterialTextView tvMapRealtyPrice;

  @NonNull
  public final MaterialTextView tvMapRealtySubtitle1;

  @NonNull
  public final MaterialTextView tvMapRealtySubtitle2;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * returned non-null.
   */
  private FragmentSheetMapPullupRealtyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Barrier barrierMapSingleApartmentImages, @NonNull FrameLayout behaviorContainer,
      @NonNull MaterialButton btnMapPullUpTooltipClose, @NonNull MaterialButton btnMapRealtyShare,
      @NonNull ConstraintLayout containerMapPullUpContent,
      @NonNull MaterialCardView containerMapPullUpTooltip, @NonNull View dividerMapPullUpTooltip,
      @NonNull Group groupMapRealtyAdditionalImages,
      @NonNull ShapeableImageView ivMapPullUpTooltip, @NonNull ShapeableImageView ivMapRealty1,
      @NonNull ShapeableImageView ivMapRealty2, @NonNull ShapeableImageView ivMapRealty3,
      @NonNull ShapeableImageView ivMapRealtyMain,
      @NonNull MaterialTextView tvMapPullUpTooltipSubtitle,
      @NonNull MaterialTextView tvMapPullUpTooltipTitle,
      @NonNull MaterialTextView tvMapRealtyAddress, @NonNull MaterialTextView tvMapRealtyPrice,
      @NonNull MaterialTextView tvMapRealtySubtitle1,
      @NonNull MaterialTextView tvMapRealtySubtitle2) {
    this.rootView = rootView;
    this.barrierMapSingleApartmentImages = barrierMapSingleApartmentImages;
    this.behaviorContainer = behaviorContainer;
    this.btnMapPullUpTooltipClose = btnMapPullUpTooltipClose;
    this.btnMapRealtyShare = btnMapRealtyShare;
    this.containerMapPullUpContent = containerMapPullUpContent;
    this.containerMapPullUpTooltip = containerMapPullUpTooltip;
    this.dividerMapPullUpTooltip = dividerMapPullUpTooltip;
    this.groupMapRealtyAdditionalImages = groupMapRealtyAdditionalImages;
    this.ivMapPullUpTooltip = ivMapPullUpTooltip;
    this.ivMapRealty1 = ivMapRealty1;
    this.ivMapRealty2 = ivMapRealty2;
    this.ivMapRealty3 = ivMapRealty3;
    this.ivMapRealtyMain = ivMapRealtyMain;
    this.tvMapPullUpTooltipSubtitle = tvMapPullUpTooltipSubtitle;
    this.tvMapPullUpTooltipTitle = tvMapPullUpTooltipTitle;
    this.tvMapRealtyAddress = tvMapRealtyAddress;
    this.tvMapRealtyPrice = tvMapRealtyPrice;
    this.tvMapRealtySubtitle1 = tvMapRealtySubtitle1;
    this.tvMapRealtySubtitle2 = tvMapRealtySubtitle2;
  }

  /**
   * Returns the same root object that was passed to bind, not a new view.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and stays detached; the caller
   * must add it to a container.
   */
  @NonNull
  public static FragmentSheetMapPullupRealtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetMapPullupRealtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply the root's layout params,
    // while attaching stays under the attachToParent flag.
    View root = inflater.inflate(R.layout.fragment_sheet_map_pullup_realty, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so if a lookup fails the root is already inside
    // the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each id and returns a binding only if all nineteen
   * are present; otherwise it throws NullPointerException naming the first missing id.
   */
  @NonNull
  public static FragmentSheetMapPullupRealtyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id gets reported. For example, if both ivMapRealty2 and
      // tvMapRealtyPrice are absent, the message names ivMapRealty2 because it is checked first,
      // and the lookups after it never run.
      id = R.id.barrierMapSingleApartmentImages;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view of the wrong class causes ClassCastException instead of the
      // missing-view error.
      Barrier barrierMapSingleApartmentImages = ViewBindings.findChildViewById(rootView, id);
      if (barrierMapSingleApartmentImages == null) {
        break missingId;
      }

      id = R.id.behaviorContainer;
      FrameLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnMapPullUpTooltipClose;
      MaterialButton btnMapPullUpTooltipClose = ViewBindings.findChildViewById(rootView, id);
      if (btnMapPullUpTooltipClose == null) {
        break missingId;
      }

      id = R.id.btnMapRealtyShare;
      MaterialButton btnMapRealtyShare = ViewBindings.findChildViewById(rootView, id);
      if (btnMapRealtyShare == null) {
        break missingId;
      }

      id = R.id.containerMapPullUpContent;
      ConstraintLayout containerMapPullUpContent = ViewBindings.findChildViewById(rootView, id);
      if (containerMapPullUpContent == null) {
        break missingId;
      }

      id = R.id.containerMapPullUpTooltip;
      MaterialCardView containerMapPullUpTooltip = ViewBindings.findChildViewById(rootView, id);
      if (containerMapPullUpTooltip == null) {
        break missingId;
      }

      id = R.id.dividerMapPullUpTooltip;
      View dividerMapPullUpTooltip = ViewBindings.findChildViewById(rootView, id);
      if (dividerMapPullUpTooltip == null) {
        break missingId;
      }

      id = R.id.groupMapRealtyAdditionalImages;
      Group groupMapRealtyAdditionalImages = ViewBindings.findChildViewById(rootView, id);
      if (groupMapRealtyAdditionalImages == null) {
        break missingId;
      }

      id = R.id.ivMapPullUpTooltip;
      ShapeableImageView ivMapPullUpTooltip = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPullUpTooltip == null) {
        break missingId;
      }

      id = R.id.ivMapRealty1;
      ShapeableImageView ivMapRealty1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMapRealty1 == null) {
        break missingId;
      }

      id = R.id.ivMapRealty2;
      ShapeableImageView ivMapRealty2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMapRealty2 == null) {
        break missingId;
      }

      id = R.id.ivMapRealty3;
      ShapeableImageView ivMapRealty3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMapRealty3 == null) {
        break missingId;
      }

      id = R.id.ivMapRealtyMain;
      ShapeableImageView ivMapRealtyMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMapRealtyMain == null) {
        break missingId;
      }

      id = R.id.tvMapPullUpTooltipSubtitle;
      MaterialTextView tvMapPullUpTooltipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapPullUpTooltipSubtitle == null) {
        break missingId;
      }

      id = R.id.tvMapPullUpTooltipTitle;
      MaterialTextView tvMapPullUpTooltipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapPullUpTooltipTitle == null) {
        break missingId;
      }

      id = R.id.tvMapRealtyAddress;
      MaterialTextView tvMapRealtyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMapRealtyAddress == null) {
        break missingId;
      }

      id = R.id.tvMapRealtyPrice;
      MaterialTextView tvMapRealtyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMapRealtyPrice == null) {
        break missingId;
      }

      id = R.id.tvMapRealtySubtitle1;
      MaterialTextView tvMapRealtySubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMapRealtySubtitle1 == null) {
        break missingId;
      }

      id = R.id.tvMapRealtySubtitle2;
      MaterialTextView tvMapRealtySubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMapRealtySubtitle2 == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root that is not a
      // CoordinatorLayout gives ClassCastException even when all ids are present.
      return new FragmentSheetMapPullupRealtyBinding((CoordinatorLayout) rootView,
          barrierMapSingleApartmentImages, behaviorContainer, btnMapPullUpTooltipClose,
          btnMapRealtyShare, containerMapPullUpContent, containerMapPullUpTooltip,
          dividerMapPullUpTooltip, groupMapRealtyAdditionalImages, ivMapPullUpTooltip, ivMapRealty1,
          ivMapRealty2, ivMapRealty3, ivMapRealtyMain, tvMapPullUpTooltipSubtitle,
          tvMapPullUpTooltipTitle, tvMapRealtyAddress, tvMapRealtyPrice, tvMapRealtySubtitle1,
          tvMapRealtySubtitle2);
    }
    // id still holds the value assigned just before the break, and getResourceName turns that
    // number into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
