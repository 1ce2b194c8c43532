/*
 * Binds the views of the listing screen, whose root is a CoordinatorLayout, to typed final fields.
 * inflate creates the layout and passes its root to bind. bind checks ten ids in a fixed sequence
 * and constructs the holder only when all of them resolve, so every public field is non-null
 * afterward. The first absent view stops the sequence and is named in a NullPointerException.
 * getRoot returns that same root for the caller to attach or display.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentMainListingBinding implements ViewBinding {
  /**
   * The same object bind received, narrowed to CoordinatorLayout by the cast in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarListingSearch;

  @NonNull
  public final MaterialButton btnListingFilter;

  @NonNull
  public final MaterialButton btnListingSort;

  @NonNull
  public final MaterialCardView cardListingSearch;

  @NonNull
  public final LinearLayout containerMainListingTabs;

  @NonNull
  public final ViewPager2 pagerMainListing;

  @NonNull
  public final HorizontalScrollView scrollMainListingTabs;

  @NonNull
  public final MaterialTextView tvListingFilterCount;

  @NonNull
  public final MaterialTextView tvListingSearch;

  @NonNull
  public final View viewMainListingNavigationBg;

  /**
   * Reachable only from bind, which supplies arguments already checked for null.
   */
  private FragmentMainListingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarListingSearch, @NonNull MaterialButton btnListingFilter,
      @NonNull MaterialButton btnListingSort, @NonNull MaterialCardView cardListingSearch,
      @NonNull LinearLayout containerMainListingTabs, @NonNull ViewPager2 pagerMainListing,
      @NonNull HorizontalScrollView scrollMainListingTabs,
      @NonNull MaterialTextView tvListingFilterCount, @NonNull MaterialTextView tvListingSearch,
      @NonNull View viewMainListingNavigationBg) {
    this.rootView = rootView;
    this.appBarListingSearch = appBarListingSearch;
    this.btnListingFilter = btnListingFilter;
    this.btnListingSort = btnListingSort;
    this.cardListingSearch = cardListingSearch;
    this.containerMainListingTabs = containerMainListingTabs;
    this.pagerMainListing = pagerMainListing;
    this.scrollMainListingTabs = scrollMainListingTabs;
    this.tvListingFilterCount = tvListingFilterCount;
    this.tvListingSearch = tvListingSearch;
    this.viewMainListingNavigationBg = viewMainListingNavigationBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: no container layout params are applied, and the root is
   * returned unattached.
   */
  @NonNull
  public static FragmentMainListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout root, not the parent. When
    // attaching is requested, the root is added to parent before bind, and that same root is then
    // bound.
    View root = inflater.inflate(R.layout.fragment_main_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are resolved in the order the fields are declared, and id is reassigned before each
   * lookup. For example, an absent scrollMainListingTabs leaves id equal to
   * R.id.scrollMainListingTabs and skips tvListingFilterCount, tvListingSearch and
   * viewMainListingNavigationBg.
   */
  @NonNull
  public static FragmentMainListingBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.appBarListingSearch;
      AppBarLayout appBarListingSearch = ViewBindings.findChildViewById(rootView, id);
      if (appBarListingSearch == null) {
        break missingId;
      }

      id = R.id.btnListingFilter;
      MaterialButton btnListingFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnListingFilter == null) {
        break missingId;
      }

      id = R.id.btnListingSort;
      MaterialButton btnListingSort = ViewBindings.findChildViewById(rootView, id);
      if (btnListingSort == null) {
        break missingId;
      }

      id = R.id.cardListingSearch;
      MaterialCardView cardListingSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardListingSearch == null) {
        break missingId;
      }

      id = R.id.containerMainListingTabs;
      LinearLayout containerMainListingTabs = ViewBindings.findChildViewById(rootView, id);
      if (containerMainListingTabs == null) {
        break missingId;
      }

      id = R.id.pagerMainListing;
      ViewPager2 pagerMainListing = ViewBindings.findChildViewById(rootView, id);
      if (pagerMainListing == null) {
        break missingId;
      }

      id = R.id.scrollMainListingTabs;
      HorizontalScrollView scrollMainListingTabs = ViewBindings.findChildViewById(rootView, id);
      if (scrollMainListingTabs == null) {
        break missingId;
      }

      id = R.id.tvListingFilterCount;
      MaterialTextView tvListingFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvListingFilterCount == null) {
        break missingId;
      }

      id = R.id.tvListingSearch;
      MaterialTextView tvListingSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvListingSearch == null) {
        break missingId;
      }

      id = R.id.viewMainListingNavigationBg;
      View viewMainListingNavigationBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMainListingNavigationBg == null) {
        break missingId;
      }

      // Runs only after all ten views were found. A root of any type other than CoordinatorLayout
      // fails here with ClassCastException.
      return new FragmentMainListingBinding((CoordinatorLayout) rootView, appBarListingSearch,
          btnListingFilter, btnListingSort, cardListingSearch, containerMainListingTabs,
          pagerMainListing, scrollMainListingTabs, tvListingFilterCount, tvListingSearch,
          viewMainListingNavigationBg);
    }
    // The message carries the resource name instead of the raw integer id, so the absent view can
    // be read straight from the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
