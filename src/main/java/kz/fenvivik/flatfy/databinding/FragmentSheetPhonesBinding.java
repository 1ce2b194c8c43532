/*
 * Binds the fragment_sheet_phones layout, with a CoordinatorLayout root, to a MaterialCardView, a
 * RecyclerView and a plain View found inside it. The inflate overloads build the tree and pass it
 * to bind, which requires all three children before calling the private constructor.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetPhonesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView behaviorContainer;

  /**
   * Only the list widget is held here; its adapter and items are set elsewhere by whoever uses
   * this binding.
   */
  @NonNull
  public final RecyclerView rvPhoneChoose;

  @NonNull
  public final View viewAlphaBg;

  private FragmentSheetPhonesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView behaviorContainer, @NonNull RecyclerView rvPhoneChoose,
      @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.rvPhoneChoose = rvPhoneChoose;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetPhonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetPhonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the root joins parent only through the addView call
    // below.
    View root = inflater.inflate(R.layout.fragment_sheet_phones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetPhonesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in the order behaviorContainer, rvPhoneChoose, viewAlphaBg. The first one that is
    // absent is the one reported, for example behaviorContainer when all three are missing.
    missingId: {
      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.rvPhoneChoose;
      RecyclerView rvPhoneChoose = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneChoose == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentSheetPhonesBinding((CoordinatorLayout) rootView, behaviorContainer,
          rvPhoneChoose, viewAlphaBg);
    }
    // Builds the message from the name of the id that failed the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
