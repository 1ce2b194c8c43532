/*
 * Gives typed access to the views of the apartment_details_neighbor layout: a MaterialCardView
 * root holding a RecyclerView and a MaterialTextView. Both inflate overloads end in bind, and bind
 * can also be called on a view that was inflated elsewhere. bind finds both child views by id
 * before the private constructor runs, so any instance it returns has every field non-null. The
 * views are looked up once and then kept in final fields.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class ApartmentDetailsNeighborBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView rvApartmentDetailsRealtiesNeighbor;

  @NonNull
  public final MaterialTextView tvApartmentDetailsRealtiesNeighbor;

  private ApartmentDetailsNeighborBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView rvApartmentDetailsRealtiesNeighbor,
      @NonNull MaterialTextView tvApartmentDetailsRealtiesNeighbor) {
    this.rootView = rootView;
    this.rvApartmentDetailsRealtiesNeighbor = rvApartmentDetailsRealtiesNeighbor;
    this.tvApartmentDetailsRealtiesNeighbor = tvApartmentDetailsRealtiesNeighbor;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApartmentDetailsNeighborBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container, and
    // false ensures the null parent is never used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApartmentDetailsNeighborBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card itself rather than the parent, and
    // bind can cast it. Attaching happens on the next line, which needs a non-null parent whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.apartment_details_neighbor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApartmentDetailsNeighborBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rvApartmentDetailsRealtiesNeighbor;
      RecyclerView rvApartmentDetailsRealtiesNeighbor = ViewBindings.findChildViewById(rootView, id);
      if (rvApartmentDetailsRealtiesNeighbor == null) {
        break missingId;
      }

      id = R.id.tvApartmentDetailsRealtiesNeighbor;
      MaterialTextView tvApartmentDetailsRealtiesNeighbor = ViewBindings.findChildViewById(rootView, id);
      if (tvApartmentDetailsRealtiesNeighbor == null) {
        break missingId;
      }

      return new ApartmentDetailsNeighborBinding((MaterialCardView) rootView,
          rvApartmentDetailsRealtiesNeighbor, tvApartmentDetailsRealtiesNeighbor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
