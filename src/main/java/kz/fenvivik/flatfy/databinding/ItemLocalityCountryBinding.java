/*
 * Gives typed access to the item_locality_country layout: a FrameLayout root holding an image view
 * and title and subtitle text views. The inflate overloads produce the root view and hand it to
 * bind, which resolves the three children by id, image first, then subtitle, then title. If any
 * lookup returns null, the labelled block is left with that id still stored. bind then throws with
 * its resource name instead of returning a partial binding.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class ItemLocalityCountryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivLocalityCountry;

  @NonNull
  public final MaterialTextView tvLocalityCountrySubtitle;

  @NonNull
  public final MaterialTextView tvLocalityCountryTitle;

  private ItemLocalityCountryBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivLocalityCountry,
      @NonNull MaterialTextView tvLocalityCountrySubtitle,
      @NonNull MaterialTextView tvLocalityCountryTitle) {
    this.rootView = rootView;
    this.ivLocalityCountry = ivLocalityCountry;
    this.tvLocalityCountrySubtitle = tvLocalityCountrySubtitle;
    this.tvLocalityCountryTitle = tvLocalityCountryTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalityCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalityCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.item_locality_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalityCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivLocalityCountry;
      ShapeableImageView ivLocalityCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalityCountry == null) {
        break missingId;
      }

      id = R.id.tvLocalityCountrySubtitle;
      MaterialTextView tvLocalityCountrySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalityCountrySubtitle == null) {
        break missingId;
      }

      id = R.id.tvLocalityCountryTitle;
      MaterialTextView tvLocalityCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalityCountryTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemLocalityCountryBinding((FrameLayout) rootView, ivLocalityCountry,
          tvLocalityCountrySubtitle, tvLocalityCountryTitle);
    }
    // id holds whichever lookup failed. If only the title is absent, the message names
    // tvLocalityCountryTitle, because the two earlier lookups succeeded and left the block without
    // breaking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
