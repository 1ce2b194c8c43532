/*
 * Binds fragment_building_construction: a header text, a chip group, a horizontal scroll view, a
 * ViewPager2 and a RecyclerView, all under a ConstraintLayout root. Callers use inflate, or call
 * bind on a root they already have. bind checks the five children in alphabetical field order and
 * throws a NullPointerException carrying the resource name of the first missing one, so the public
 * fields are never null once an instance exists.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentBuildingConstructionBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and returned by getRoot; unlike the children it is not searched
   * for but cast from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Private so that instances come only from bind, after every view has been found; it only copies
   * references.
   */
  private FragmentBuildingConstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipConstructionPoints, @NonNull ViewPager2 pagerConstructionProgress,
      @NonNull RecyclerView rvConstructionImagePreview,
      @NonNull HorizontalScrollView scrollConstructionPoints,
      @NonNull MaterialTextView tvConstructionProgressHeader) {
    this.rootView = rootView;
    this.chipConstructionPoints = chipConstructionPoints;
    this.pagerConstructionProgress = pagerConstructionProgress;
    this.rvConstructionImagePreview = rvConstructionImagePreview;
    this.scrollConstructionPoints = scrollConstructionPoints;
    this.tvConstructionProgressHeader = tvConstructionProgressHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuildingConstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuildingConstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the call returns the layout's root rather than parent; parent
    // still supplies LayoutParams, and addView attaches the root afterwards, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_building_construction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuildingConstructionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result breaks out of this block; for example, if both
    // rvConstructionImagePreview and tvConstructionProgressHeader are absent, the message names
    // rvConstructionImagePreview, since it is checked third and the header fifth.
    missingId: {
      id = R.id.chipConstructionPoints;
      // findChildViewById searches below the root and returns null when no view has this ID; a
      // view of another class fails the typed assignment with ClassCastException.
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

      // Reached only when all five were found; the cast throws ClassCastException if the root
      // element is not a ConstraintLayout.
      return new FragmentBuildingConstructionBinding((ConstraintLayout) rootView,
          chipConstructionPoints, pagerConstructionProgress, rvConstructionImagePreview,
          scrollConstructionPoints, tvConstructionProgressHeader);
    }
    // getResourceName turns the numeric ID into a readable package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
