/*
 * Wraps the apartment_details_author layout, whose root is itself a CellView, so no child lookup
 * is needed. bind casts the given view and keeps it as both the root and the named cell.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.CellView;

public final class ApartmentDetailsAuthorBinding implements ViewBinding {
  @NonNull
  private final CellView rootView;

  @NonNull
  public final CellView cellApartmentDetailsAuthor;

  private ApartmentDetailsAuthorBinding(@NonNull CellView rootView,
      @NonNull CellView cellApartmentDetailsAuthor) {
    this.rootView = rootView;
    this.cellApartmentDetailsAuthor = cellApartmentDetailsAuthor;
  }

  @Override
  @NonNull
  public CellView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApartmentDetailsAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApartmentDetailsAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The attachToParent branch adds the view instead and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.apartment_details_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApartmentDetailsAuthorBinding bind(@NonNull View rootView) {
    // A null rootView would pass the casts below and leave both non-null fields empty, so it is
    // rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CellView cellApartmentDetailsAuthor = (CellView) rootView;

    return new ApartmentDetailsAuthorBinding((CellView) rootView, cellApartmentDetailsAuthor);
  }
}
