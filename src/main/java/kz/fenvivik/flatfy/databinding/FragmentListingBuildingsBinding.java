/*
 * Binds the fragment_listing_buildings layout: a list plus included layouts for the empty state,
 * the failure state and two loading placeholders. inflate creates the layout and delegates to
 * bind. bind finds each child, binds included layouts through their own bind methods, and builds
 * the object only when all five are present. Otherwise it throws, naming the first ID it could not
 * find.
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

public final class FragmentListingBuildingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The empty-state and failure fields share their IDs with the apartments listing binding but
   * belong to a different layout root.
   */
  @NonNull
  public final StateEmptyBinding emptyListing;

  @NonNull
  public final StateFailureBinding failureListing;

  @NonNull
  public final RecyclerView rvMainListingBuildings;

  /**
   * Two bindings of one placeholder layout, found through two separate IDs.
   */
  @NonNull
  public final SkeletonListingBuildingBinding skeletListingBuilding1;

  @NonNull
  public final SkeletonListingBuildingBinding skeletListingBuilding2;

  private FragmentListingBuildingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateEmptyBinding emptyListing, @NonNull StateFailureBinding failureListing,
      @NonNull RecyclerView rvMainListingBuildings,
      @NonNull SkeletonListingBuildingBinding skeletListingBuilding1,
      @NonNull SkeletonListingBuildingBinding skeletListingBuilding2) {
    this.rootView = rootView;
    this.emptyListing = emptyListing;
    this.failureListing = failureListing;
    this.rvMainListingBuildings = rvMainListingBuildings;
    this.skeletListingBuilding1 = skeletListingBuilding1;
    this.skeletListingBuilding2 = skeletListingBuilding2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListingBuildingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListingBuildingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root, then added to parent
    // by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_listing_buildings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListingBuildingsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.emptyListing;
      // For an included layout, the ID found here is the one on the include, and the view returned
      // is that layout's root.
      View emptyListing = ViewBindings.findChildViewById(rootView, id);
      if (emptyListing == null) {
        break missingId;
      }
      // Wraps the found view at once; only the resulting binding is kept, not the view.
      StateEmptyBinding binding_emptyListing = StateEmptyBinding.bind(emptyListing);

      id = R.id.failureListing;
      View failureListing = ViewBindings.findChildViewById(rootView, id);
      if (failureListing == null) {
        break missingId;
      }
      StateFailureBinding binding_failureListing = StateFailureBinding.bind(failureListing);

      id = R.id.rvMainListingBuildings;
      RecyclerView rvMainListingBuildings = ViewBindings.findChildViewById(rootView, id);
      if (rvMainListingBuildings == null) {
        break missingId;
      }

      id = R.id.skeletListingBuilding1;
      View skeletListingBuilding1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletListingBuilding1 == null) {
        break missingId;
      }
      // The first placeholder is bound completely before the second is looked up, so a missing
      // second copy fails only after this call.
      SkeletonListingBuildingBinding binding_skeletListingBuilding1 = SkeletonListingBuildingBinding.bind(skeletListingBuilding1);

      id = R.id.skeletListingBuilding2;
      View skeletListingBuilding2 = ViewBindings.findChildViewById(rootView, id);
      if (skeletListingBuilding2 == null) {
        break missingId;
      }
      SkeletonListingBuildingBinding binding_skeletListingBuilding2 = SkeletonListingBuildingBinding.bind(skeletListingBuilding2);

      // Reached only after every break was skipped; the root cast requires a ConstraintLayout.
      return new FragmentListingBuildingsBinding((ConstraintLayout) rootView, binding_emptyListing,
          binding_failureListing, rvMainListingBuildings, binding_skeletListingBuilding1,
          binding_skeletListingBuilding2);
    }
    // Builds the message from the ID that failed, for example one ending in
    // id/skeletListingBuilding2 when only that copy is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
