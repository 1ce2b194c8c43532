/*
 * Binds fragment_sheet_geo_language: a CoordinatorLayout root plus a MaterialCardView, a
 * RecyclerView and a plain View, all required. Both inflate overloads end in bind, which checks
 * the three ids one after another. bind either builds the binding through the private constructor
 * or throws a NullPointerException carrying the first absent id's name.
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

public final class FragmentSheetGeoLanguageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView behaviorContainer;

  /**
   * Bound by id and typed as RecyclerView; a view with this id but of another class fails when the
   * lookup result is assigned to this type.
   */
  @NonNull
  public final RecyclerView rvLanguagesList;

  /**
   * Plain View, so the id only has to exist; its class does not matter.
   */
  @NonNull
  public final View viewAlphaBg;

  private FragmentSheetGeoLanguageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView behaviorContainer, @NonNull RecyclerView rvLanguagesList,
      @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.rvLanguagesList = rvLanguagesList;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetGeoLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetGeoLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the addView call that follows is the only place the root joins
    // the parent.
    View root = inflater.inflate(R.layout.fragment_sheet_geo_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetGeoLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is reassigned before every lookup, a missing view leaves its own id behind. For
    // example, a layout without rvLanguagesList breaks at the second check and reports
    // R.id.rvLanguagesList.
    missingId: {
      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.rvLanguagesList;
      RecyclerView rvLanguagesList = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguagesList == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // Runs only when all three children were found; the cast requires the root to be a
      // CoordinatorLayout.
      return new FragmentSheetGeoLanguageBinding((CoordinatorLayout) rootView, behaviorContainer,
          rvLanguagesList, viewAlphaBg);
    }
    // Reached only through a break; the exception names that id's resource, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
