/*
 * Binds the apartment pull-up sheet layout to typed view references, so callers reach its views
 * through final fields instead of repeated lookups. Both inflate methods end in bind, and bind is
 * the only path to the private constructor, so an instance exists only once all eight child views
 * have been found. If any required id is absent below the root, bind throws instead of returning a
 * partial binding.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public final class FragmentSheetMapPullupApartmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView behaviorContainer;

  @NonNull
  public final MaterialButton btnMapApartmentFavorite;

  @NonNull
  public final ConstraintLayout containerMapPullUpApartment;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, not to
   * a container of its own.
   */
  @NonNull
  public final Group groupMapSingleApartment;

  @NonNull
  public final ShapeableImageView ivMapApartment;

  @NonNull
  public final MaterialTextView tvMapApartmentAddress;

  @NonNull
  public final MaterialTextView tvMapApartmentArea;

  @NonNull
  public final MaterialTextView tvMapApartmentPrice;

  private FragmentSheetMapPullupApartmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView behaviorContainer, @NonNull MaterialButton btnMapApartmentFavorite,
      @NonNull ConstraintLayout containerMapPullUpApartment,
      @NonNull Group groupMapSingleApartment, @NonNull ShapeableImageView ivMapApartment,
      @NonNull MaterialTextView tvMapApartmentAddress,
      @NonNull MaterialTextView tvMapApartmentArea, @NonNull MaterialTextView tvMapApartmentPrice) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnMapApartmentFavorite = btnMapApartmentFavorite;
    this.containerMapPullUpApartment = containerMapPullUpApartment;
    this.groupMapSingleApartment = groupMapSingleApartment;
    this.ivMapApartment = ivMapApartment;
    this.tvMapApartmentAddress = tvMapApartmentAddress;
    this.tvMapApartmentArea = tvMapApartmentArea;
    this.tvMapApartmentPrice = tvMapApartmentPrice;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetMapPullupApartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout root's layout_ attributes get no LayoutParams from a parent
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetMapPullupApartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams and attachment stays false. With true, the
    // inflater would return the parent instead of the inflated root, and bind would then search
    // the wrong view.
    View root = inflater.inflate(R.layout.fragment_sheet_map_pullup_apartment, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetMapPullupApartmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this labeled block leaves id
    // naming the first missing view in field order.
    missingId: {
      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnMapApartmentFavorite;
      MaterialButton btnMapApartmentFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnMapApartmentFavorite == null) {
        break missingId;
      }

      id = R.id.containerMapPullUpApartment;
      ConstraintLayout containerMapPullUpApartment = ViewBindings.findChildViewById(rootView, id);
      if (containerMapPullUpApartment == null) {
        break missingId;
      }

      id = R.id.groupMapSingleApartment;
      Group groupMapSingleApartment = ViewBindings.findChildViewById(rootView, id);
      if (groupMapSingleApartment == null) {
        break missingId;
      }

      id = R.id.ivMapApartment;
      ShapeableImageView ivMapApartment = ViewBindings.findChildViewById(rootView, id);
      if (ivMapApartment == null) {
        break missingId;
      }

      id = R.id.tvMapApartmentAddress;
      MaterialTextView tvMapApartmentAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMapApartmentAddress == null) {
        break missingId;
      }

      id = R.id.tvMapApartmentArea;
      MaterialTextView tvMapApartmentArea = ViewBindings.findChildViewById(rootView, id);
      if (tvMapApartmentArea == null) {
        break missingId;
      }

      id = R.id.tvMapApartmentPrice;
      MaterialTextView tvMapApartmentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMapApartmentPrice == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root fails here with
      // ClassCastException, after all lookups have passed.
      return new FragmentSheetMapPullupApartmentBinding((CoordinatorLayout) rootView,
          behaviorContainer, btnMapApartmentFavorite, containerMapPullUpApartment,
          groupMapSingleApartment, ivMapApartment, tvMapApartmentAddress, tvMapApartmentArea,
          tvMapApartmentPrice);
    }
    // Reached only by a break. getResourceName turns the numeric id into package:type/entry form,
    // so a missing price view yields a message ending in :id/tvMapApartmentPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
