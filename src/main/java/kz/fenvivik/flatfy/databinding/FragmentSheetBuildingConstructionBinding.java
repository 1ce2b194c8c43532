/*
 * Binds the fragment_sheet_building_construction layout, a CoordinatorLayout root with eight
 * required children. They are a LinearLayout behavior container, a chip group and a horizontal
 * scroll view for construction points, a ViewPager2 for progress pages, an image preview
 * RecyclerView, a header text view, and two plain views named for an alpha background and a top
 * margin. inflate builds the tree and hands it to bind. bind resolves all eight children in a
 * fixed order and returns the binding only when none is missing.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetBuildingConstructionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout behaviorContainer;

  @NonNull
  public final ChipGroup chipConstructionPoints;

  @NonNull
  public final ViewPager2 pagerConstructionProgress;

  @NonNull
  public final RecyclerView rvConstructionImagePreview;

  @NonNull
  public final HorizontalScrollView scrollConstructionPoints;

  @NonNull
  public final MaterialTextView tvConstructionProgressHeader;

  /**
   * Typed as plain View, so only View members are reachable without a cast; the same holds for
   * viewTopMargin.
   */
  @NonNull
  public final View viewAlphaBg;

  @NonNull
  public final View viewTopMargin;

  private FragmentSheetBuildingConstructionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout behaviorContainer, @NonNull ChipGroup chipConstructionPoints,
      @NonNull ViewPager2 pagerConstructionProgress,
      @NonNull RecyclerView rvConstructionImagePreview,
      @NonNull HorizontalScrollView scrollConstructionPoints,
      @NonNull MaterialTextView tvConstructionProgressHeader, @NonNull View viewAlphaBg,
      @NonNull View viewTopMargin) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.chipConstructionPoints = chipConstructionPoints;
    this.pagerConstructionProgress = pagerConstructionProgress;
    this.rvConstructionImagePreview = rvConstructionImagePreview;
    this.scrollConstructionPoints = scrollConstructionPoints;
    this.tvConstructionProgressHeader = tvConstructionProgressHeader;
    this.viewAlphaBg = viewAlphaBg;
    this.viewTopMargin = viewTopMargin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetBuildingConstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetBuildingConstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params without adding the view, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sheet_building_construction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetBuildingConstructionBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in field order, and the first null exits the block. For example, if
    // the first seven views are found and viewTopMargin is not, id stays at R.id.viewTopMargin.
    missingId: {
      id = R.id.behaviorContainer;
      LinearLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.chipConstructionPoints;
      ChipGroup chipConstructionPoints = ViewBindings.findChildViewById(rootView, id);
      if (chipConstructionPoints == null) {
        break missingId;
      }

      id = R.id.pagerConstructionProgress;
      ViewPager2 pagerConstructionProgress = ViewBindings.findChildViewById(rootView, id);
      if (pagerConstructionProgress == null) {
        break missingId;
      }

      id = R.id.rvConstructionImagePreview;
      RecyclerView rvConstructionImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (rvConstructionImagePreview == null) {
        break missingId;
      }

      id = R.id.scrollConstructionPoints;
      HorizontalScrollView scrollConstructionPoints = ViewBindings.findChildViewById(rootView, id);
      if (scrollConstructionPoints == null) {
        break missingId;
      }

      id = R.id.tvConstructionProgressHeader;
      MaterialTextView tvConstructionProgressHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvConstructionProgressHeader == null) {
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

      // Reached only once all eight views are non-null; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FragmentSheetBuildingConstructionBinding((CoordinatorLayout) rootView,
          behaviorContainer, chipConstructionPoints, pagerConstructionProgress,
          rvConstructionImagePreview, scrollConstructionPoints, tvConstructionProgressHeader,
          viewAlphaBg, viewTopMargin);
    }
    // The message carries the full resource name of the first missing child, not only its numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
