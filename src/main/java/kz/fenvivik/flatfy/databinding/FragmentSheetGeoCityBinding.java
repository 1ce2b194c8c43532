/*
 * Binds the fragment_sheet_geo_city layout, a CoordinatorLayout root with seven required children
 * held in final fields. The children are a ConstraintLayout, a text input, a Lottie animation
 * view, a RecyclerView, a text view and two plain Views. The inflate overloads produce the view
 * tree and pass it to bind. bind resolves the children one by one in a fixed order and stops at
 * the first one it cannot find. Callers reach the children through the public fields and the root
 * through getRoot.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetGeoCityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout behaviorContainer;

  @NonNull
  public final TextInputEditText inputCity;

  @NonNull
  public final LottieAnimationView loadingCity;

  @NonNull
  public final RecyclerView rvCityList;

  @NonNull
  public final MaterialTextView tvCityEmpty;

  /**
   * Declared as plain View, so any view class with this id satisfies bind; only the id's presence
   * is checked.
   */
  @NonNull
  public final View viewAlphaBg;

  /**
   * Also a plain View, bound by id alone with no type constraint.
   */
  @NonNull
  public final View viewTopMargin;

  private FragmentSheetGeoCityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout behaviorContainer, @NonNull TextInputEditText inputCity,
      @NonNull LottieAnimationView loadingCity, @NonNull RecyclerView rvCityList,
      @NonNull MaterialTextView tvCityEmpty, @NonNull View viewAlphaBg,
      @NonNull View viewTopMargin) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.inputCity = inputCity;
    this.loadingCity = loadingCity;
    this.rvCityList = rvCityList;
    this.tvCityEmpty = tvCityEmpty;
    this.viewAlphaBg = viewAlphaBg;
    this.viewTopMargin = viewTopMargin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetGeoCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetGeoCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sheet_geo_city, parent, false);
    // Attaches only on request, and a null parent at this point throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetGeoCityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven checks run in declaration order, and id is overwritten before each lookup, so a break
    // reports the first absent view. For example, a layout lacking both loadingCity and
    // tvCityEmpty stops at loadingCity, the third check, and never looks up tvCityEmpty.
    missingId: {
      id = R.id.behaviorContainer;
      ConstraintLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.inputCity;
      TextInputEditText inputCity = ViewBindings.findChildViewById(rootView, id);
      if (inputCity == null) {
        break missingId;
      }

      id = R.id.loadingCity;
      LottieAnimationView loadingCity = ViewBindings.findChildViewById(rootView, id);
      if (loadingCity == null) {
        break missingId;
      }

      id = R.id.rvCityList;
      RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
      if (rvCityList == null) {
        break missingId;
      }

      id = R.id.tvCityEmpty;
      MaterialTextView tvCityEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvCityEmpty == null) {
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

      // The root is first cast here, so a root that is not a CoordinatorLayout throws
      // ClassCastException only after all seven children were found.
      return new FragmentSheetGeoCityBinding((CoordinatorLayout) rootView, behaviorContainer,
          inputCity, loadingCity, rvCityList, tvCityEmpty, viewAlphaBg, viewTopMargin);
    }
    // Reached only through a break; the message ends with the resource name of whichever id was
    // assigned last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
