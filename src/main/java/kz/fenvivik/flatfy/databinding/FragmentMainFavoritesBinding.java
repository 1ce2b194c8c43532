/*
 * Binds the views of the favorites screen layout to typed final fields, so callers can reach them
 * without repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind resolves every required id in a fixed order and builds the instance through the
 * private constructor only when all eleven are present. A missing view stops binding with an
 * exception that names that id, so no instance is ever returned with a null field. The root stays
 * private and is exposed through getRoot.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentMainFavoritesBinding implements ViewBinding {
  /**
   * The same view object that bind received, narrowed to ConstraintLayout by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView badgeMainFavoritesApartments;

  @NonNull
  public final MaterialTextView badgeMainFavoritesBuildings;

  @NonNull
  public final Barrier barrierMainFavoritesTabs;

  @NonNull
  public final LinearLayout containerRestore;

  @NonNull
  public final Group groupMainFavoritesTabs;

  @NonNull
  public final ViewPager2 pagerMainFavorites;

  @NonNull
  public final MaterialTextView tvMainFavoritesTabApartments;

  @NonNull
  public final MaterialTextView tvMainFavoritesTabBuildings;

  @NonNull
  public final View viewMainFavoritesApartmentsSelector;

  @NonNull
  public final View viewMainFavoritesBuildingsSelector;

  @NonNull
  public final View viewMainListingNavigationBg;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private FragmentMainFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView badgeMainFavoritesApartments,
      @NonNull MaterialTextView badgeMainFavoritesBuildings,
      @NonNull Barrier barrierMainFavoritesTabs, @NonNull LinearLayout containerRestore,
      @NonNull Group groupMainFavoritesTabs, @NonNull ViewPager2 pagerMainFavorites,
      @NonNull MaterialTextView tvMainFavoritesTabApartments,
      @NonNull MaterialTextView tvMainFavoritesTabBuildings,
      @NonNull View viewMainFavoritesApartmentsSelector,
      @NonNull View viewMainFavoritesBuildingsSelector,
      @NonNull View viewMainListingNavigationBg) {
    this.rootView = rootView;
    this.badgeMainFavoritesApartments = badgeMainFavoritesApartments;
    this.badgeMainFavoritesBuildings = badgeMainFavoritesBuildings;
    this.barrierMainFavoritesTabs = barrierMainFavoritesTabs;
    this.containerRestore = containerRestore;
    this.groupMainFavoritesTabs = groupMainFavoritesTabs;
    this.pagerMainFavorites = pagerMainFavorites;
    this.tvMainFavoritesTabApartments = tvMainFavoritesTabApartments;
    this.tvMainFavoritesTabBuildings = tvMainFavoritesTabBuildings;
    this.viewMainFavoritesApartmentsSelector = viewMainFavoritesApartmentsSelector;
    this.viewMainFavoritesBuildingsSelector = viewMainFavoritesBuildingsSelector;
    this.viewMainListingNavigationBg = viewMainListingNavigationBg;
  }

  /**
   * Returns the exact root view that bind received, so repeated calls yield the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are applied and the root comes back
   * unattached.
   */
  @NonNull
  public static FragmentMainFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself rather than the parent,
    // which bind needs. The parent only supplies layout params, and attaching is done by addView
    // below when asked.
    View root = inflater.inflate(R.layout.fragment_main_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a failed lookup throws while the root is already added
    // to the parent.
    return bind(root);
  }

  /**
   * Each view is checked before the next lookup starts, in field order. For example, if the first
   * nine are found but viewMainFavoritesBuildingsSelector is not, id ends as
   * R.id.viewMainFavoritesBuildingsSelector and viewMainListingNavigationBg is never looked up.
   */
  @NonNull
  public static FragmentMainFavoritesBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.badgeMainFavoritesApartments;
      MaterialTextView badgeMainFavoritesApartments = ViewBindings.findChildViewById(rootView, id);
      if (badgeMainFavoritesApartments == null) {
        break missingId;
      }

      id = R.id.badgeMainFavoritesBuildings;
      MaterialTextView badgeMainFavoritesBuildings = ViewBindings.findChildViewById(rootView, id);
      if (badgeMainFavoritesBuildings == null) {
        break missingId;
      }

      id = R.id.barrierMainFavoritesTabs;
      Barrier barrierMainFavoritesTabs = ViewBindings.findChildViewById(rootView, id);
      if (barrierMainFavoritesTabs == null) {
        break missingId;
      }

      id = R.id.containerRestore;
      LinearLayout containerRestore = ViewBindings.findChildViewById(rootView, id);
      if (containerRestore == null) {
        break missingId;
      }

      id = R.id.groupMainFavoritesTabs;
      Group groupMainFavoritesTabs = ViewBindings.findChildViewById(rootView, id);
      if (groupMainFavoritesTabs == null) {
        break missingId;
      }

      id = R.id.pagerMainFavorites;
      ViewPager2 pagerMainFavorites = ViewBindings.findChildViewById(rootView, id);
      if (pagerMainFavorites == null) {
        break missingId;
      }

      id = R.id.tvMainFavoritesTabApartments;
      MaterialTextView tvMainFavoritesTabApartments = ViewBindings.findChildViewById(rootView, id);
      if (tvMainFavoritesTabApartments == null) {
        break missingId;
      }

      id = R.id.tvMainFavoritesTabBuildings;
      MaterialTextView tvMainFavoritesTabBuildings = ViewBindings.findChildViewById(rootView, id);
      if (tvMainFavoritesTabBuildings == null) {
        break missingId;
      }

      id = R.id.viewMainFavoritesApartmentsSelector;
      View viewMainFavoritesApartmentsSelector = ViewBindings.findChildViewById(rootView, id);
      if (viewMainFavoritesApartmentsSelector == null) {
        break missingId;
      }

      id = R.id.viewMainFavoritesBuildingsSelector;
      View viewMainFavoritesBuildingsSelector = ViewBindings.findChildViewById(rootView, id);
      if (viewMainFavoritesBuildingsSelector == null) {
        break missingId;
      }

      id = R.id.viewMainListingNavigationBg;
      View viewMainListingNavigationBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMainListingNavigationBg == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentMainFavoritesBinding((ConstraintLayout) rootView,
          badgeMainFavoritesApartments, badgeMainFavoritesBuildings, barrierMainFavoritesTabs,
          containerRestore, groupMainFavoritesTabs, pagerMainFavorites,
          tvMainFavoritesTabApartments, tvMainFavoritesTabBuildings,
          viewMainFavoritesApartmentsSelector, viewMainFavoritesBuildingsSelector,
          viewMainListingNavigationBg);
    }
    // Reached only through a break, so id names the first view that was not found. getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
