/*
 * Binds the fragment_main layout, which holds a bottom navigation bar, five buttons inside a card,
 * a fragment container and a pager. inflate creates the layout and passes its root to bind. bind
 * looks up all nine required children in order and returns a fully filled instance, or throws on
 * the first missing one. The views themselves are not wired together here; callers connect them
 * through the public fields.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kz.fenvivik.flatfy.R;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * Returned by getRoot and passed to inflate's caller; every other field is a view found beneath
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavMain;

  @NonNull
  public final MaterialButton btnMainAddRealty;

  @NonNull
  public final MaterialButton btnMainFavorites;

  @NonNull
  public final MaterialButton btnMainListing;

  @NonNull
  public final MaterialButton btnMainMap;

  @NonNull
  public final MaterialButton btnMainProfile;

  /**
   * The card is bound in its own right, besides the five buttons, so its visibility or style can
   * be changed as one unit.
   */
  @NonNull
  public final MaterialCardView cardMainNavigationButtons;

  /**
   * A FragmentContainerView, so fragments can be placed into it by its ID through a fragment
   * manager.
   */
  @NonNull
  public final FragmentContainerView mainFragmentContainer;

  /**
   * ViewPager2 needs an adapter set by the caller before it shows any page.
   */
  @NonNull
  public final ViewPager2 pagerMain;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavMain, @NonNull MaterialButton btnMainAddRealty,
      @NonNull MaterialButton btnMainFavorites, @NonNull MaterialButton btnMainListing,
      @NonNull MaterialButton btnMainMap, @NonNull MaterialButton btnMainProfile,
      @NonNull MaterialCardView cardMainNavigationButtons,
      @NonNull FragmentContainerView mainFragmentContainer, @NonNull ViewPager2 pagerMain) {
    this.rootView = rootView;
    this.bottomNavMain = bottomNavMain;
    this.btnMainAddRealty = btnMainAddRealty;
    this.btnMainFavorites = btnMainFavorites;
    this.btnMainListing = btnMainListing;
    this.btnMainMap = btnMainMap;
    this.btnMainProfile = btnMainProfile;
    this.cardMainNavigationButtons = cardMainNavigationButtons;
    this.mainFragmentContainer = mainFragmentContainer;
    this.pagerMain = pagerMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the root itself because attachToRoot is false. A later addView requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and its ID is reported.
    int id;
    // Falling off the end of a successful block is impossible because it ends in a return; only a
    // break reaches the throw below.
    missingId: {
      id = R.id.bottomNavMain;
      // Assigned straight to BottomNavigationView; a view of another type with this ID throws
      // ClassCastException rather than yielding null.
      BottomNavigationView bottomNavMain = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavMain == null) {
        break missingId;
      }

      id = R.id.btnMainAddRealty;
      MaterialButton btnMainAddRealty = ViewBindings.findChildViewById(rootView, id);
      if (btnMainAddRealty == null) {
        break missingId;
      }

      id = R.id.btnMainFavorites;
      MaterialButton btnMainFavorites = ViewBindings.findChildViewById(rootView, id);
      if (btnMainFavorites == null) {
        break missingId;
      }

      id = R.id.btnMainListing;
      MaterialButton btnMainListing = ViewBindings.findChildViewById(rootView, id);
      if (btnMainListing == null) {
        break missingId;
      }

      id = R.id.btnMainMap;
      MaterialButton btnMainMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMainMap == null) {
        break missingId;
      }

      id = R.id.btnMainProfile;
      MaterialButton btnMainProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnMainProfile == null) {
        break missingId;
      }

      id = R.id.cardMainNavigationButtons;
      MaterialCardView cardMainNavigationButtons = ViewBindings.findChildViewById(rootView, id);
      if (cardMainNavigationButtons == null) {
        break missingId;
      }

      id = R.id.mainFragmentContainer;
      FragmentContainerView mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.pagerMain;
      ViewPager2 pagerMain = ViewBindings.findChildViewById(rootView, id);
      if (pagerMain == null) {
        break missingId;
      }

      // Every lookup has passed. The cast requires the root to be a ConstraintLayout, so bind
      // fails here for any other root.
      return new FragmentMainBinding((ConstraintLayout) rootView, bottomNavMain, btnMainAddRealty,
          btnMainFavorites, btnMainListing, btnMainMap, btnMainProfile, cardMainNavigationButtons,
          mainFragmentContainer, pagerMain);
    }
    // With both bottomNavMain and pagerMain missing, id holds bottomNavMain's ID, because it is
    // tried first and its break ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
