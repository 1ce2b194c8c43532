/*
 * Binds the fragment_sheet_container layout, which needs only one child: bind finds
 * behaviorContainer under the root and wraps it with the CoordinatorLayout root. If that child is
 * missing, bind throws a NullPointerException naming its id.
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

public final class FragmentSheetContainerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * In this layout the view under this id is read as a MaterialCardView. A view of another class
   * there would make bind throw a ClassCastException.
   */
  @NonNull
  public final MaterialCardView behaviorContainer;

  private FragmentSheetContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView behaviorContainer) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sheet_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetContainerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break here means behaviorContainer is the id that gets reported.
    missingId: {
      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the inflated root is not a CoordinatorLayout.
      return new FragmentSheetContainerBinding((CoordinatorLayout) rootView, behaviorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
