/*
 * Binds the fragment_onboard_sheet_country layout, exposing its CoordinatorLayout root and three
 * required children: a ConstraintLayout, an ImageView and a RecyclerView. bind resolves them by id
 * in that order and only then builds the instance. If one is absent it throws naming that id, so
 * no partly filled binding is returned.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.fenvivik.flatfy.R;

public final class FragmentOnboardSheetCountryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout behaviorContainer;

  @NonNull
  public final ImageView ivOnBoardingMapBg;

  @NonNull
  public final RecyclerView rvCountryList;

  private FragmentOnboardSheetCountryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout behaviorContainer, @NonNull ImageView ivOnBoardingMapBg,
      @NonNull RecyclerView rvCountryList) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.ivOnBoardingMapBg = ivOnBoardingMapBg;
    this.rvCountryList = rvCountryList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardSheetCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardSheetCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view the layout's root,
    // which bind casts to CoordinatorLayout; attaching inside inflate would return the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_onboard_sheet_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardSheetCountryBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // If the ConstraintLayout is missing, the block exits at once with id set to
    // behaviorContainer, and the ImageView and RecyclerView are never looked up.
    missingId: {
      id = R.id.behaviorContainer;
      ConstraintLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.ivOnBoardingMapBg;
      ImageView ivOnBoardingMapBg = ViewBindings.findChildViewById(rootView, id);
      if (ivOnBoardingMapBg == null) {
        break missingId;
      }

      id = R.id.rvCountryList;
      RecyclerView rvCountryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCountryList == null) {
        break missingId;
      }

      // Each lookup is assigned to its declared type, so a child of another class fails there with
      // ClassCastException, as does a root that is not a CoordinatorLayout here.
      return new FragmentOnboardSheetCountryBinding((CoordinatorLayout) rootView,
          behaviorContainer, ivOnBoardingMapBg, rvCountryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
