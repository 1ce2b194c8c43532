/*
 * Binds the fragment_sheet_building_map layout, a CoordinatorLayout root with a LinearLayout
 * behavior container, a close button, a Mapbox MapView and two plain views for an alpha background
 * and a top margin. inflate creates the tree and passes it to bind. bind looks up the five
 * children in order and either builds the binding or throws, naming the first id it did not find.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mapbox.maps.MapView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetBuildingMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnMapBuildingClose;

  /**
   * Only the reference is stored; this binding does not start, stop or otherwise manage the map.
   */
  @NonNull
  public final MapView mapBuilding;

  @NonNull
  public final View viewAlphaBg;

  @NonNull
  public final View viewTopMargin;

  private FragmentSheetBuildingMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout behaviorContainer, @NonNull MaterialButton btnMapBuildingClose,
      @NonNull MapView mapBuilding, @NonNull View viewAlphaBg, @NonNull View viewTopMargin) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnMapBuildingClose = btnMapBuildingClose;
    this.mapBuilding = mapBuilding;
    this.viewAlphaBg = viewAlphaBg;
    this.viewTopMargin = viewTopMargin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetBuildingMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetBuildingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens below; a true flag with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.fragment_sheet_building_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetBuildingMapBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so when a null breaks out of the block, id still names that view.
    missingId: {
      id = R.id.behaviorContainer;
      LinearLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnMapBuildingClose;
      MaterialButton btnMapBuildingClose = ViewBindings.findChildViewById(rootView, id);
      if (btnMapBuildingClose == null) {
        break missingId;
      }

      id = R.id.mapBuilding;
      MapView mapBuilding = ViewBindings.findChildViewById(rootView, id);
      if (mapBuilding == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      id = R.id.viewTopMargin;
      View viewTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewTopMargin == null) {
        break missingId;
      }

      // All five children are non-null at this point; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FragmentSheetBuildingMapBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnMapBuildingClose, mapBuilding, viewAlphaBg, viewTopMargin);
    }
    // For example, if the map view is absent, the lookups stop at R.id.mapBuilding and that
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
