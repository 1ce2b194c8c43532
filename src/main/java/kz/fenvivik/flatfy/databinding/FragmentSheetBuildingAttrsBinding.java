/*
 * Binds the fragment_sheet_building_attrs layout. The inflate methods produce the tree, and bind
 * finds five children under the root and builds the object. The returned object carries the root
 * and the list, title and two plain views as final fields. A missing child stops bind with an
 * exception, so there are no half-filled instances.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetBuildingAttrsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as LinearLayout here. If the layout's view under this id has another class, bind fails
   * with a ClassCastException at the lookup.
   */
  @NonNull
  public final LinearLayout behaviorContainer;

  @NonNull
  public final RecyclerView rvBuildingDetailsAttrs;

  @NonNull
  public final MaterialTextView tvBuildingDetailsAttrsTitle;

  @NonNull
  public final View viewAlphaBg;

  @NonNull
  public final View viewTopMargin;

  private FragmentSheetBuildingAttrsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout behaviorContainer, @NonNull RecyclerView rvBuildingDetailsAttrs,
      @NonNull MaterialTextView tvBuildingDetailsAttrsTitle, @NonNull View viewAlphaBg,
      @NonNull View viewTopMargin) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.rvBuildingDetailsAttrs = rvBuildingDetailsAttrs;
    this.tvBuildingDetailsAttrsTitle = tvBuildingDetailsAttrsTitle;
    this.viewAlphaBg = viewAlphaBg;
    this.viewTopMargin = viewTopMargin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetBuildingAttrsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetBuildingAttrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attaching happens only through the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sheet_building_attrs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetBuildingAttrsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the error path knows which view was
    // absent.
    int id;
    missingId: {
      // Lookups run in field order, and the first null ends the block. If rvBuildingDetailsAttrs
      // and viewTopMargin are both missing, the message names rvBuildingDetailsAttrs.
      id = R.id.behaviorContainer;
      LinearLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.rvBuildingDetailsAttrs;
      RecyclerView rvBuildingDetailsAttrs = ViewBindings.findChildViewById(rootView, id);
      if (rvBuildingDetailsAttrs == null) {
        break missingId;
      }

      id = R.id.tvBuildingDetailsAttrsTitle;
      MaterialTextView tvBuildingDetailsAttrsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingDetailsAttrsTitle == null) {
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

      // The root must be a CoordinatorLayout, or this cast throws even though every child was
      // found.
      return new FragmentSheetBuildingAttrsBinding((CoordinatorLayout) rootView, behaviorContainer,
          rvBuildingDetailsAttrs, tvBuildingDetailsAttrsTitle, viewAlphaBg, viewTopMargin);
    }
    // Reached only after a break. This turns the numeric id left in id into a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
