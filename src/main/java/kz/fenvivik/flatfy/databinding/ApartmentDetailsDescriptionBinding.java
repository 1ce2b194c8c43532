/*
 * Gives typed access to the apartment_details_description layout: a MaterialCardView root with a
 * show-description button and the description text. inflate builds the view and hands it to bind,
 * which requires both children to be present by id. If one is missing, bind throws a
 * NullPointerException carrying the resource name of the first missing child, checking the button
 * before the text.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class ApartmentDetailsDescriptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnApartmentDetailsShowDescription;

  @NonNull
  public final MaterialTextView tvApartmentDetailsDescription;

  private ApartmentDetailsDescriptionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnApartmentDetailsShowDescription,
      @NonNull MaterialTextView tvApartmentDetailsDescription) {
    this.rootView = rootView;
    this.btnApartmentDetailsShowDescription = btnApartmentDetailsShowDescription;
    this.tvApartmentDetailsDescription = tvApartmentDetailsDescription;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApartmentDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApartmentDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by the branch below. That branch
    // dereferences parent, so it throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.apartment_details_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApartmentDetailsDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this block is the only way to reach the error path below; a full run returns
    // from inside it.
    missingId: {
      id = R.id.btnApartmentDetailsShowDescription;
      MaterialButton btnApartmentDetailsShowDescription = ViewBindings.findChildViewById(rootView, id);
      if (btnApartmentDetailsShowDescription == null) {
        break missingId;
      }

      id = R.id.tvApartmentDetailsDescription;
      MaterialTextView tvApartmentDetailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvApartmentDetailsDescription == null) {
        break missingId;
      }

      // Casting to MaterialCardView throws ClassCastException if bind gets a view whose root is of
      // another type.
      return new ApartmentDetailsDescriptionBinding((MaterialCardView) rootView,
          btnApartmentDetailsShowDescription, tvApartmentDetailsDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
