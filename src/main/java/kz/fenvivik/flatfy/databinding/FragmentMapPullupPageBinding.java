/*
 * Binds the views of the map pull-up page layout: a RecyclerView, an image, two text views, a
 * Group, and two included sub-layouts exposed as binding objects of their own. inflate builds
 * R.layout.fragment_map_pullup_page and passes its root to bind. For each included layout, bind
 * first finds the include's root by id and then wraps it with StateFailureBinding.bind or
 * SkeletonListingApartmentBinding.bind, so the nested binding exists before the next id is
 * checked. A missing id stops bind and throws a NullPointerException that names it.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentMapPullupPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View: callers reach the included layout's views through this
   * object's own fields.
   */
  @NonNull
  public final StateFailureBinding failureMapPullUpPage;

  @NonNull
  public final Group groupMapPullUpPageEmpty;

  @NonNull
  public final ImageView ivMapPullUpPageEmpty;

  @NonNull
  public final RecyclerView rvMapPage;

  @NonNull
  public final SkeletonListingApartmentBinding skeletListingApartment1;

  @NonNull
  public final MaterialTextView tvMapPullUpPageEmptySubtitle;

  @NonNull
  public final MaterialTextView tvMapPullUpPageEmptyTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentMapPullupPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateFailureBinding failureMapPullUpPage,
      @NonNull Group groupMapPullUpPageEmpty, @NonNull ImageView ivMapPullUpPageEmpty,
      @NonNull RecyclerView rvMapPage,
      @NonNull SkeletonListingApartmentBinding skeletListingApartment1,
      @NonNull MaterialTextView tvMapPullUpPageEmptySubtitle,
      @NonNull MaterialTextView tvMapPullUpPageEmptyTitle) {
    this.rootView = rootView;
    this.failureMapPullUpPage = failureMapPullUpPage;
    this.groupMapPullUpPageEmpty = groupMapPullUpPageEmpty;
    this.ivMapPullUpPageEmpty = ivMapPullUpPageEmpty;
    this.rvMapPage = rvMapPage;
    this.skeletListingApartment1 = skeletListingApartment1;
    this.tvMapPullUpPageEmptySubtitle = tvMapPullUpPageEmptySubtitle;
    this.tvMapPullUpPageEmptyTitle = tvMapPullUpPageEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapPullupPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static FragmentMapPullupPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map_pullup_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapPullupPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.failureMapPullUpPage;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested binding built next.
      View failureMapPullUpPage = ViewBindings.findChildViewById(rootView, id);
      if (failureMapPullUpPage == null) {
        break missingId;
      }
      // Whatever the nested bind throws is not caught here, so it leaves this method directly,
      // without this method's own missing-id message.
      StateFailureBinding binding_failureMapPullUpPage = StateFailureBinding.bind(failureMapPullUpPage);

      id = R.id.groupMapPullUpPageEmpty;
      Group groupMapPullUpPageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupMapPullUpPageEmpty == null) {
        break missingId;
      }

      id = R.id.ivMapPullUpPageEmpty;
      ImageView ivMapPullUpPageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPullUpPageEmpty == null) {
        break missingId;
      }

      id = R.id.rvMapPage;
      RecyclerView rvMapPage = ViewBindings.findChildViewById(rootView, id);
      if (rvMapPage == null) {
        break missingId;
      }

      id = R.id.skeletListingApartment1;
      // The same two-step pattern: find the included root by its id, then wrap it in its own
      // binding object.
      View skeletListingApartment1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletListingApartment1 == null) {
        break missingId;
      }
      SkeletonListingApartmentBinding binding_skeletListingApartment1 = SkeletonListingApartmentBinding.bind(skeletListingApartment1);

      id = R.id.tvMapPullUpPageEmptySubtitle;
      MaterialTextView tvMapPullUpPageEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapPullUpPageEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.tvMapPullUpPageEmptyTitle;
      MaterialTextView tvMapPullUpPageEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapPullUpPageEmptyTitle == null) {
        break missingId;
      }

      // Both nested bindings are passed in place of the raw views found above. The root is cast to
      // ConstraintLayout only at this point, after all seven lookups have succeeded.
      return new FragmentMapPullupPageBinding((ConstraintLayout) rootView,
          binding_failureMapPullUpPage, groupMapPullUpPageEmpty, ivMapPullUpPageEmpty, rvMapPage,
          binding_skeletListingApartment1, tvMapPullUpPageEmptySubtitle, tvMapPullUpPageEmptyTitle);
    }
    // id holds the id of the lookup that failed. For example, if the RecyclerView is missing, id
    // is R.id.rvMapPage and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
