/*
 * Gives typed, final access to the views of layout fragment_sheet_filter_city: a LinearLayout, a
 * ChipGroup, a ConstraintLayout, a TextInputEditText and two plain views, viewAlphaBg and
 * viewTopMargin. inflate creates the tree and delegates to bind. bind checks all six ids in order
 * and only then calls the private constructor, so every field of a returned instance is set.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetFilterCityBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way out, typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * behaviorContainer is a LinearLayout in this layout; a different class under that id makes bind
   * fail with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout behaviorContainer;

  @NonNull
  public final ChipGroup chipGroupFilterCities;

  @NonNull
  public final ConstraintLayout containerFilterCity;

  @NonNull
  public final TextInputEditText inputFilterCity;

  @NonNull
  public final View viewAlphaBg;

  @NonNull
  public final View viewTopMargin;

  private FragmentSheetFilterCityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout behaviorContainer, @NonNull ChipGroup chipGroupFilterCities,
      @NonNull ConstraintLayout containerFilterCity, @NonNull TextInputEditText inputFilterCity,
      @NonNull View viewAlphaBg, @NonNull View viewTopMargin) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.chipGroupFilterCities = chipGroupFilterCities;
    this.containerFilterCity = containerFilterCity;
    this.inputFilterCity = inputFilterCity;
    this.viewAlphaBg = viewAlphaBg;
    this.viewTopMargin = viewTopMargin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetFilterCityBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is inflate(inflater, null, false): no parent for layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetFilterCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the returned view is the layout root itself;
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_sheet_filter_city, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetFilterCityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups follow field order: with chipGroupFilterCities and inputFilterCity both absent, the
    // exception names chipGroupFilterCities.
    missingId: {
      id = R.id.behaviorContainer;
      LinearLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.chipGroupFilterCities;
      ChipGroup chipGroupFilterCities = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFilterCities == null) {
        break missingId;
      }

      id = R.id.containerFilterCity;
      ConstraintLayout containerFilterCity = ViewBindings.findChildViewById(rootView, id);
      if (containerFilterCity == null) {
        break missingId;
      }

      id = R.id.inputFilterCity;
      TextInputEditText inputFilterCity = ViewBindings.findChildViewById(rootView, id);
      if (inputFilterCity == null) {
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

      // rootView must itself be a CoordinatorLayout for this cast to succeed.
      return new FragmentSheetFilterCityBinding((CoordinatorLayout) rootView, behaviorContainer,
          chipGroupFilterCities, containerFilterCity, inputFilterCity, viewAlphaBg, viewTopMargin);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
