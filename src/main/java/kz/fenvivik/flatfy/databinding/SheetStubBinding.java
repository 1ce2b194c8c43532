/*
 * Binds the sheet_stub layout, whose CoordinatorLayout root holds a MaterialCardView and a plain
 * View, to typed fields. inflate builds the view tree and defers to bind, which resolves both
 * children by id before the private constructor runs.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kz.fenvivik.flatfy.R;

public final class SheetStubBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView behaviorContainer;

  @NonNull
  public final View viewAlphaBg;

  private SheetStubBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView behaviorContainer, @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a true value requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.sheet_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetStubBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      // viewAlphaBg is typed as a plain View, so any view with that id passes here. The
      // behaviorContainer lookup above must find a MaterialCardView, or its assignment throws
      // ClassCastException.
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      return new SheetStubBinding((CoordinatorLayout) rootView, behaviorContainer, viewAlphaBg);
    }
    // Reached only after a break, when id holds the failed lookup. getResourceName turns that int
    // into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
