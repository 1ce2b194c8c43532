/*
 * Binds fragment_building_apartments_page, whose root element is itself the RecyclerView, so there
 * are no child lookups and getRoot and rvBuildingDetailsApartments return the same object.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kz.fenvivik.flatfy.R;

public final class FragmentBuildingApartmentsPageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvBuildingDetailsApartments;

  private FragmentBuildingApartmentsPageBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvBuildingDetailsApartments) {
    this.rootView = rootView;
    this.rvBuildingDetailsApartments = rvBuildingDetailsApartments;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuildingApartmentsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuildingApartmentsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_building_apartments_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuildingApartmentsPageBinding bind(@NonNull View rootView) {
    // Checked here because the method looks up no children: a null would pass both casts and yield
    // a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast rather than searched for, so a root of any other view class fails with
    // ClassCastException.
    RecyclerView rvBuildingDetailsApartments = (RecyclerView) rootView;

    return new FragmentBuildingApartmentsPageBinding((RecyclerView) rootView,
        rvBuildingDetailsApartments);
  }
}
