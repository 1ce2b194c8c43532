/*
 * Binds fragment_sheet_geo_country: a CoordinatorLayout root holding three required children, a
 * MaterialCardView, a RecyclerView and a plain View. inflate inflates without attaching, adds the
 * root to the parent if asked, and calls bind. bind looks up the three ids in order and returns a
 * binding, or throws a NullPointerException naming the first id it could not find.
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

public final class FragmentSheetGeoCountryBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete CoordinatorLayout type; bind casts the passed view to
   * that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView behaviorContainer;

  @NonNull
  public final RecyclerView rvCountryList;

  @NonNull
  public final View viewAlphaBg;

  private FragmentSheetGeoCountryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView behaviorContainer, @NonNull RecyclerView rvCountryList,
      @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.rvCountryList = rvCountryList;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetGeoCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetGeoCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params for that parent
    // without being added yet.
    View root = inflater.inflate(R.layout.fragment_sheet_geo_country, parent, false);
    // Attaches through addView only when requested; attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetGeoCountryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If behaviorContainer is found but rvCountryList is not, id equals R.id.rvCountryList at the
    // break and viewAlphaBg is never looked up.
    missingId: {
      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.rvCountryList;
      RecyclerView rvCountryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCountryList == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // A root of any type other than CoordinatorLayout makes this cast throw ClassCastException.
      return new FragmentSheetGeoCountryBinding((CoordinatorLayout) rootView, behaviorContainer,
          rvCountryList, viewAlphaBg);
    }
    // getResourceName converts the id left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
