/*
 * Binds the fragment_locality_city layout: a ConstraintLayout root with a circular progress
 * indicator, a RecyclerView for the city list and a header text view. inflate creates the tree and
 * always ends in bind. bind resolves the three children in declaration order and builds the
 * binding only when every one of them is present. Otherwise it throws NullPointerException naming
 * the first absent id.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentLocalityCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator loadingLocalityCity;

  @NonNull
  public final RecyclerView rvLocalityCityList;

  @NonNull
  public final MaterialTextView tvLocalityCityHeader;

  private FragmentLocalityCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator loadingLocalityCity,
      @NonNull RecyclerView rvLocalityCityList,
      @NonNull MaterialTextView tvLocalityCityHeader) {
    this.rootView = rootView;
    this.loadingLocalityCity = loadingLocalityCity;
    this.rvLocalityCityList = rvLocalityCityList;
    this.tvLocalityCityHeader = tvLocalityCityHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalityCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalityCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent shape the layout params without adding
    // the view; a true flag with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_locality_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalityCityBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first null breaks out of this block before the
    // return, so a partly filled binding is never created.
    missingId: {
      id = R.id.loadingLocalityCity;
      CircularProgressIndicator loadingLocalityCity = ViewBindings.findChildViewById(rootView, id);
      if (loadingLocalityCity == null) {
        break missingId;
      }

      id = R.id.rvLocalityCityList;
      RecyclerView rvLocalityCityList = ViewBindings.findChildViewById(rootView, id);
      if (rvLocalityCityList == null) {
        break missingId;
      }

      id = R.id.tvLocalityCityHeader;
      MaterialTextView tvLocalityCityHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalityCityHeader == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentLocalityCityBinding((ConstraintLayout) rootView, loadingLocalityCity,
          rvLocalityCityList, tvLocalityCityHeader);
    }
    // For example, if the progress indicator and the list are found but the header is not, id is
    // R.id.tvLocalityCityHeader and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
