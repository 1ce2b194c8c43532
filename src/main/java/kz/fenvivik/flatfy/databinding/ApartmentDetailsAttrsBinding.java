/*
 * Gives typed access to the apartment_details_attrs layout: a MaterialCardView root holding a
 * show-attributes button, a RecyclerView and a title text. inflate builds the layout and hands it
 * to bind. bind resolves the three children by id in a fixed order and stops at the first one
 * missing, reporting its resource name in a NullPointerException.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class ApartmentDetailsAttrsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnApartmentDetailsShowAttrs;

  @NonNull
  public final RecyclerView rvApartmentDetailsAttrs;

  @NonNull
  public final MaterialTextView tvApartmentDetailsAttrsTitle;

  private ApartmentDetailsAttrsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnApartmentDetailsShowAttrs,
      @NonNull RecyclerView rvApartmentDetailsAttrs,
      @NonNull MaterialTextView tvApartmentDetailsAttrsTitle) {
    this.rootView = rootView;
    this.btnApartmentDetailsShowAttrs = btnApartmentDetailsShowAttrs;
    this.rvApartmentDetailsAttrs = rvApartmentDetailsAttrs;
    this.tvApartmentDetailsAttrsTitle = tvApartmentDetailsAttrsTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApartmentDetailsAttrsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApartmentDetailsAttrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The attachToParent branch below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.apartment_details_attrs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApartmentDetailsAttrsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Lookups run button, then list, then title. If both the list and the title are missing, only
    // the list is named, because the block exits at the first null.
    missingId: {
      id = R.id.btnApartmentDetailsShowAttrs;
      MaterialButton btnApartmentDetailsShowAttrs = ViewBindings.findChildViewById(rootView, id);
      if (btnApartmentDetailsShowAttrs == null) {
        break missingId;
      }

      id = R.id.rvApartmentDetailsAttrs;
      RecyclerView rvApartmentDetailsAttrs = ViewBindings.findChildViewById(rootView, id);
      if (rvApartmentDetailsAttrs == null) {
        break missingId;
      }

      id = R.id.tvApartmentDetailsAttrsTitle;
      MaterialTextView tvApartmentDetailsAttrsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApartmentDetailsAttrsTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView or this cast throws ClassCastException, so bind only
      // accepts the card at the top of this layout.
      return new ApartmentDetailsAttrsBinding((MaterialCardView) rootView,
          btnApartmentDetailsShowAttrs, rvApartmentDetailsAttrs, tvApartmentDetailsAttrsTitle);
    }
    // Reached only after a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
