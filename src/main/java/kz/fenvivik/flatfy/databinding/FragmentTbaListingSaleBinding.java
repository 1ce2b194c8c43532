/*
 * Binds the fragment_tba_listing_sale layout, rooted in a ConstraintLayout, to its image view and
 * its two text views. Either inflate overload inflates the layout and calls bind, which resolves
 * the three children by id in turn and returns an immutable holder, or throws an exception naming
 * the first id it did not find. getRoot exposes the root for the owner to show.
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

public final class FragmentTbaListingSaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTbaListingSale;

  @NonNull
  public final MaterialTextView tvTbaListingSaleSubtitle;

  @NonNull
  public final MaterialTextView tvTbaListingSaleTitle;

  /**
   * Private; only bind constructs this type, after all three lookups succeed.
   */
  private FragmentTbaListingSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTbaListingSale, @NonNull MaterialTextView tvTbaListingSaleSubtitle,
      @NonNull MaterialTextView tvTbaListingSaleTitle) {
    this.rootView = rootView;
    this.ivTbaListingSale = ivTbaListingSale;
    this.tvTbaListingSaleSubtitle = tvTbaListingSaleSubtitle;
    this.tvTbaListingSaleTitle = tvTbaListingSaleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTbaListingSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTbaListingSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the result is the layout root that bind expects, not
    // parent.
    View root = inflater.inflate(R.layout.fragment_tba_listing_sale, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTbaListingSaleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups proceed image, subtitle, then title, and each assigns id first. If the image view is
    // missing, id is R.id.ivTbaListingSale at the break and neither text lookup runs.
    missingId: {
      id = R.id.ivTbaListingSale;
      ImageView ivTbaListingSale = ViewBindings.findChildViewById(rootView, id);
      if (ivTbaListingSale == null) {
        break missingId;
      }

      id = R.id.tvTbaListingSaleSubtitle;
      MaterialTextView tvTbaListingSaleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTbaListingSaleSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTbaListingSaleTitle;
      MaterialTextView tvTbaListingSaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTbaListingSaleTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentTbaListingSaleBinding((ConstraintLayout) rootView, ivTbaListingSale,
          tvTbaListingSaleSubtitle, tvTbaListingSaleTitle);
    }
    // Only reached by a break; the numeric id becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
