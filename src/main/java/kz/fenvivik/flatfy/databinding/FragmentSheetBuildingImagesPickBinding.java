/*
 * Binds the fragment_sheet_building_images_pick layout to eight typed view fields plus the root.
 * Both inflate overloads end in bind, which also serves views that were inflated elsewhere. bind
 * resolves each child by id in a fixed order, leaving the current id in a shared local. It either
 * returns a complete binding or throws naming the first id without a view. Callers read the views
 * through the public final fields and the root through getRoot.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

/**
 * Each instance wraps one view tree. Calling bind again on the same root yields a new object with
 * references to the same views.
 */
public final class FragmentSheetBuildingImagesPickBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnBuildingImagePickSave;

  /**
   * Typed as FrameLayout. bind's typed assignment means a view of another class under this id
   * throws a ClassCastException instead of being bound.
   */
  @NonNull
  public final FrameLayout containerBuildingImagePickerBottom;

  @NonNull
  public final RecyclerView rvBuildingImagePick;

  @NonNull
  public final MaterialTextView tvBuildingImagePickSubtitle;

  @NonNull
  public final MaterialTextView tvBuildingImagePickTitle;

  @NonNull
  public final View viewAlphaBg;

  @NonNull
  public final View viewTopMargin;

  private FragmentSheetBuildingImagesPickBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout behaviorContainer, @NonNull MaterialButton btnBuildingImagePickSave,
      @NonNull FrameLayout containerBuildingImagePickerBottom,
      @NonNull RecyclerView rvBuildingImagePick,
      @NonNull MaterialTextView tvBuildingImagePickSubtitle,
      @NonNull MaterialTextView tvBuildingImagePickTitle, @NonNull View viewAlphaBg,
      @NonNull View viewTopMargin) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnBuildingImagePickSave = btnBuildingImagePickSave;
    this.containerBuildingImagePickerBottom = containerBuildingImagePickerBottom;
    this.rvBuildingImagePick = rvBuildingImagePick;
    this.tvBuildingImagePickSubtitle = tvBuildingImagePickSubtitle;
    this.tvBuildingImagePickTitle = tvBuildingImagePickTitle;
    this.viewAlphaBg = viewAlphaBg;
    this.viewTopMargin = viewTopMargin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetBuildingImagesPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent: no layout params are derived from a parent, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetBuildingImagesPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root get layout params fitting that
    // parent. The later addView then attaches it exactly once.
    View root = inflater.inflate(R.layout.fragment_sheet_building_images_pick, parent, false);
    // With attachToParent true, a null parent throws a NullPointerException here, after the layout
    // has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetBuildingImagesPickBinding bind(@NonNull View rootView) {
    // Declared before the labelled block because the error path after it must read the last id
    // tried.
    int id;
    missingId: {
      // Each id is set before its lookup, so on a break id holds exactly the missing view's id.
      // The first missing view in this sequence is the one reported.
      id = R.id.behaviorContainer;
      LinearLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnBuildingImagePickSave;
      MaterialButton btnBuildingImagePickSave = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingImagePickSave == null) {
        break missingId;
      }

      id = R.id.containerBuildingImagePickerBottom;
      FrameLayout containerBuildingImagePickerBottom = ViewBindings.findChildViewById(rootView, id);
      if (containerBuildingImagePickerBottom == null) {
        break missingId;
      }

      id = R.id.rvBuildingImagePick;
      RecyclerView rvBuildingImagePick = ViewBindings.findChildViewById(rootView, id);
      if (rvBuildingImagePick == null) {
        break missingId;
      }

      id = R.id.tvBuildingImagePickSubtitle;
      MaterialTextView tvBuildingImagePickSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingImagePickSubtitle == null) {
        break missingId;
      }

      id = R.id.tvBuildingImagePickTitle;
      MaterialTextView tvBuildingImagePickTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingImagePickTitle == null) {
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

      // Reached only once all eight lookups returned non-null. The cast needs the layout's root to
      // be a CoordinatorLayout.
      return new FragmentSheetBuildingImagesPickBinding((CoordinatorLayout) rootView,
          behaviorContainer, btnBuildingImagePickSave, containerBuildingImagePickerBottom,
          rvBuildingImagePick, tvBuildingImagePickSubtitle, tvBuildingImagePickTitle, viewAlphaBg,
          viewTopMargin);
    }
    // Only a break can bring control here. getResourceName maps the id to its full name, and the
    // exception below carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
