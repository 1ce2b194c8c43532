/*
 * Binds the sheet layout R.layout.fragment_sheet_apartment_attrs. inflate loads the layout and
 * passes it to bind, which looks for five required children below the CoordinatorLayout root. bind
 * either returns a binding holding all five or throws an exception naming the first one not found.
 * Lookups run in field order, so a layout lacking several of them reports only the earliest.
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

public final class FragmentSheetApartmentAttrsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout behaviorContainer;

  @NonNull
  public final RecyclerView rvApartmentDetailsAttrs;

  @NonNull
  public final MaterialTextView tvApartmentDetailsAttrsTitle;

  /**
   * viewAlphaBg and viewTopMargin are typed as plain View, so only base View methods are available
   * on them without a cast. Their lookups accept a view of any class under these IDs.
   */
  @NonNull
  public final View viewAlphaBg;

  @NonNull
  public final View viewTopMargin;

  private FragmentSheetApartmentAttrsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout behaviorContainer, @NonNull RecyclerView rvApartmentDetailsAttrs,
      @NonNull MaterialTextView tvApartmentDetailsAttrsTitle, @NonNull View viewAlphaBg,
      @NonNull View viewTopMargin) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.rvApartmentDetailsAttrs = rvApartmentDetailsAttrs;
    this.tvApartmentDetailsAttrsTitle = tvApartmentDetailsAttrsTitle;
    this.viewAlphaBg = viewAlphaBg;
    this.viewTopMargin = viewTopMargin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetApartmentAttrsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetApartmentAttrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply the root's LayoutParams while attaching is done by the
    // explicit addView below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_sheet_apartment_attrs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetApartmentAttrsBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // A null lookup leaves the block with id still set to the failing ID, skipping the return and
    // reaching the throw.
    missingId: {
      id = R.id.behaviorContainer;
      LinearLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.rvApartmentDetailsAttrs;
      RecyclerView rvApartmentDetailsAttrs = ViewBindings.findChildViewById(rootView, id);
      if (rvApartmentDetailsAttrs == null) {
        break missingId;
      }

      id = R.id.tvApartmentDetailsAttrsTitle;
      MaterialTextView tvApartmentDetailsAttrsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApartmentDetailsAttrsTitle == null) {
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

      // The cast runs only after all five lookups succeed, so a non-CoordinatorLayout root fails
      // with ClassCastException, not the missing-view message.
      return new FragmentSheetApartmentAttrsBinding((CoordinatorLayout) rootView, behaviorContainer,
          rvApartmentDetailsAttrs, tvApartmentDetailsAttrsTitle, viewAlphaBg, viewTopMargin);
    }
    // Example: suppose rvApartmentDetailsAttrs is absent. behaviorContainer is found, id then
    // holds R.id.rvApartmentDetailsAttrs at the break, and the message names that resource. The
    // title and both plain Views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
