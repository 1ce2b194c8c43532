/*
 * Binds the fragment_locality_country layout: a ConstraintLayout root holding a logo ImageView and
 * a RecyclerView for the country list. inflate inflates the layout and passes the root to bind.
 * bind resolves both children by id and builds the binding only when both exist. Otherwise it
 * throws, naming the id that was not found.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.fenvivik.flatfy.R;

public final class FragmentLocalityCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLocalityCountryJalvomexLogo;

  @NonNull
  public final RecyclerView rvLocalityCountryList;

  private FragmentLocalityCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLocalityCountryJalvomexLogo,
      @NonNull RecyclerView rvLocalityCountryList) {
    this.rootView = rootView;
    this.ivLocalityCountryJalvomexLogo = ivLocalityCountryJalvomexLogo;
    this.rvLocalityCountryList = rvLocalityCountryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalityCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalityCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching is done by hand below, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_locality_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalityCountryBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the child that was missing.
    missingId: {
      id = R.id.ivLocalityCountryJalvomexLogo;
      ImageView ivLocalityCountryJalvomexLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalityCountryJalvomexLogo == null) {
        break missingId;
      }

      id = R.id.rvLocalityCountryList;
      RecyclerView rvLocalityCountryList = ViewBindings.findChildViewById(rootView, id);
      if (rvLocalityCountryList == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new FragmentLocalityCountryBinding((ConstraintLayout) rootView,
          ivLocalityCountryJalvomexLogo, rvLocalityCountryList);
    }
    // If the logo is missing, the second lookup never runs and the message names the logo's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
