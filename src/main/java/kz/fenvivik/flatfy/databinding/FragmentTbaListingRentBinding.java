/*
 * Binds the fragment_tba_listing_rent layout, whose root is a ConstraintLayout, to one image view
 * and two text views. inflate inflates the layout and delegates to bind, which looks up the three
 * children by id and either returns an instance holding them or throws with the name of the first
 * id it could not find.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentTbaListingRentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTbaListingRent;

  @NonNull
  public final MaterialTextView tvTbaListingRentSubtitle;

  @NonNull
  public final MaterialTextView tvTbaListingRentTitle;

  /**
   * Private, so every instance comes from bind with three views already checked for null.
   */
  private FragmentTbaListingRentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTbaListingRent, @NonNull MaterialTextView tvTbaListingRentSubtitle,
      @NonNull MaterialTextView tvTbaListingRentTitle) {
    this.rootView = rootView;
    this.ivTbaListingRent = ivTbaListingRent;
    this.tvTbaListingRentSubtitle = tvTbaListingRentSubtitle;
    this.tvTbaListingRentTitle = tvTbaListingRentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTbaListingRentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTbaListingRentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root for bind rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_tba_listing_rent, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTbaListingRentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break keeps the missing view's id. With the image found
    // and the subtitle absent, id is R.id.tvTbaListingRentSubtitle and the title lookup is
    // skipped.
    missingId: {
      id = R.id.ivTbaListingRent;
      ImageView ivTbaListingRent = ViewBindings.findChildViewById(rootView, id);
      if (ivTbaListingRent == null) {
        break missingId;
      }

      id = R.id.tvTbaListingRentSubtitle;
      MaterialTextView tvTbaListingRentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTbaListingRentSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTbaListingRentTitle;
      MaterialTextView tvTbaListingRentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTbaListingRentTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentTbaListingRentBinding((ConstraintLayout) rootView, ivTbaListingRent,
          tvTbaListingRentSubtitle, tvTbaListingRentTitle);
    }
    // Reached only by a break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
