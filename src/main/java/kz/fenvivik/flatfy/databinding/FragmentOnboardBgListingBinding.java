/*
 * Keeps typed references to the six required children of the fragment_onboard_bg_listing layout
 * and to its FrameLayout root. Either inflate overload builds the view tree and passes it to bind.
 * bind looks up each child by id in a fixed order, then either returns a filled instance or throws
 * naming the first id it could not find. All fields are final and set only in the private
 * constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentOnboardBgListingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnOnBoardNotificationFavorite;

  @NonNull
  public final MaterialCardView cardOnBoardNotification;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final ViewPager2 pagerOnBoardListing;

  @NonNull
  public final MaterialTextView tvOnBoardNotificationSubtitle;

  @NonNull
  public final MaterialTextView tvOnBoardNotificationTitle;

  private FragmentOnboardBgListingBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnOnBoardNotificationFavorite,
      @NonNull MaterialCardView cardOnBoardNotification,
      @NonNull LottieAnimationView lottieLoading, @NonNull ViewPager2 pagerOnBoardListing,
      @NonNull MaterialTextView tvOnBoardNotificationSubtitle,
      @NonNull MaterialTextView tvOnBoardNotificationTitle) {
    this.rootView = rootView;
    this.btnOnBoardNotificationFavorite = btnOnBoardNotificationFavorite;
    this.cardOnBoardNotification = cardOnBoardNotification;
    this.lottieLoading = lottieLoading;
    this.pagerOnBoardListing = pagerOnBoardListing;
    this.tvOnBoardNotificationSubtitle = tvOnBoardNotificationSubtitle;
    this.tvOnBoardNotificationTitle = tvOnBoardNotificationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardBgListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardBgListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater uses parent only to build layout params and
    // returns the layout's own root, which bind needs; with true it would return the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_onboard_bg_listing, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardBgListingBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // Because lookups run in this order, if the button and the title are both missing only the
    // button's id is reported. id is set before each search, so it holds the one that failed.
    missingId: {
      id = R.id.btnOnBoardNotificationFavorite;
      MaterialButton btnOnBoardNotificationFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnOnBoardNotificationFavorite == null) {
        break missingId;
      }

      id = R.id.cardOnBoardNotification;
      MaterialCardView cardOnBoardNotification = ViewBindings.findChildViewById(rootView, id);
      if (cardOnBoardNotification == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.pagerOnBoardListing;
      ViewPager2 pagerOnBoardListing = ViewBindings.findChildViewById(rootView, id);
      if (pagerOnBoardListing == null) {
        break missingId;
      }

      id = R.id.tvOnBoardNotificationSubtitle;
      MaterialTextView tvOnBoardNotificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnBoardNotificationSubtitle == null) {
        break missingId;
      }

      id = R.id.tvOnBoardNotificationTitle;
      MaterialTextView tvOnBoardNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnBoardNotificationTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast expects the layout root to be a
      // FrameLayout and throws ClassCastException otherwise.
      return new FragmentOnboardBgListingBinding((FrameLayout) rootView,
          btnOnBoardNotificationFavorite, cardOnBoardNotification, lottieLoading,
          pagerOnBoardListing, tvOnBoardNotificationSubtitle, tvOnBoardNotificationTitle);
    }
    // getResourceName maps the numeric id to its package:type/entry name, so a missing
    // lottieLoading yields a message ending in id/lottieLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
