/*
 * Binds the fragment_listing_apartments layout, where a list sits beside included sub-layouts for
 * the empty, failure and loading placeholder states. bind finds each child by ID and, for included
 * layouts, wraps the found view in that layout's own binding. The object is constructed only after
 * all five lookups succeed; the first one that fails makes bind throw with that view's resource
 * name.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.fenvivik.flatfy.R;

public final class FragmentListingApartmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the included layout, not the raw view, so its children are reached
   * through this object.
   */
  @NonNull
  public final StateEmptyBinding emptyListing;

  @NonNull
  public final StateFailureBinding failureListing;

  @NonNull
  public final RecyclerView rvMainListingApartments;

  /**
   * Two separate bindings of the same placeholder layout, one for each included copy, kept apart
   * by their distinct IDs.
   */
  @NonNull
  public final SkeletonListingApartmentBinding skeletListingApartment1;

  @NonNull
  public final SkeletonListingApartmentBinding skeletListingApartment2;

  private FragmentListingApartmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateEmptyBinding emptyListing, @NonNull StateFailureBinding failureListing,
      @NonNull RecyclerView rvMainListingApartments,
      @NonNull SkeletonListingApartmentBinding skeletListingApartment1,
      @NonNull SkeletonListingApartmentBinding skeletListingApartment2) {
    this.rootView = rootView;
    this.emptyListing = emptyListing;
    this.failureListing = failureListing;
    this.rvMainListingApartments = rvMainListingApartments;
    this.skeletListingApartment1 = skeletListingApartment1;
    this.skeletListingApartment2 = skeletListingApartment2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListingApartmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListingApartmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; a non-null parent is needed
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_listing_apartments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListingApartmentsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.emptyListing;
      // Looked up as a plain View, because only the binding built from it is stored.
      View emptyListing = ViewBindings.findChildViewById(rootView, id);
      if (emptyListing == null) {
        break missingId;
      }
      // The found view is handed to StateEmptyBinding.bind right away, so any failure there
      // happens before the next lookup here.
      StateEmptyBinding binding_emptyListing = StateEmptyBinding.bind(emptyListing);

      id = R.id.failureListing;
      View failureListing = ViewBindings.findChildViewById(rootView, id);
      if (failureListing == null) {
        break missingId;
      }
      StateFailureBinding binding_failureListing = StateFailureBinding.bind(failureListing);

      id = R.id.rvMainListingApartments;
      RecyclerView rvMainListingApartments = ViewBindings.findChildViewById(rootView, id);
      if (rvMainListingApartments == null) {
        break missingId;
      }

      id = R.id.skeletListingApartment1;
      // Both placeholder copies use the same layout, so each is found by its own ID and then bound
      // separately.
      View skeletListingApartment1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletListingApartment1 == null) {
        break missingId;
      }
      SkeletonListingApartmentBinding binding_skeletListingApartment1 = SkeletonListingApartmentBinding.bind(skeletListingApartment1);

      id = R.id.skeletListingApartment2;
      View skeletListingApartment2 = ViewBindings.findChildViewById(rootView, id);
      if (skeletListingApartment2 == null) {
        break missingId;
      }
      SkeletonListingApartmentBinding binding_skeletListingApartment2 = SkeletonListingApartmentBinding.bind(skeletListingApartment2);

      // All five values are non-null here. The root must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new FragmentListingApartmentsBinding((ConstraintLayout) rootView,
          binding_emptyListing, binding_failureListing, rvMainListingApartments,
          binding_skeletListingApartment1, binding_skeletListingApartment2);
    }
    // id still holds the last ID tried, and getResourceName turns it into a full name such as one
    // ending in id/rvMainListingApartments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
