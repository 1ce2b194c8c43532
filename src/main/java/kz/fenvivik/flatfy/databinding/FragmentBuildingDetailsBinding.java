/*
 * Holds typed references to the views of the building details layout so callers can reach each one
 * without repeating id lookups. Both inflate overloads build the view tree from
 * R.layout.fragment_building_details and pass its root to bind. bind resolves each required child
 * by id and hands them all to the private constructor. A binding therefore exists only once every
 * listed child was found; otherwise bind throws a NullPointerException naming the id that failed.
 * Every field is final and set once, so one instance stays tied to one inflated tree for its whole
 * life.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton;
import kz.fenvivik.flatfy.ui.common.components.ui.TwoValueText;

/**
 * Implements ViewBinding so generic code can get the top view through getRoot; outside code cannot
 * call the constructor, so instances come only from bind, directly or through inflate.
 */
public final class FragmentBuildingDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as rootBuildingDetails.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutBuilding;

  @NonNull
  public final MaterialButton btnBuildingDetailsBack;

  @NonNull
  public final FavoriteButton btnBuildingDetailsFavorite;

  @NonNull
  public final MaterialButton btnBuildingDetailsShare;

  @NonNull
  public final MaterialCardView cardBuildingDetailsLayouts;

  @NonNull
  public final MaterialCardView cardBuildingDetailsRealtiesRent;

  @NonNull
  public final MaterialCardView cardBuildingDetailsRealtiesSale;

  @NonNull
  public final LinearLayout containerBuildingDetails;

  @NonNull
  public final FrameLayout containerBuildingDetailsLeadButtons;

  @NonNull
  public final LinearLayout containerBuildingDetailsToolbarButtons;

  @NonNull
  public final FrameLayout frameToolbarBuilding;

  @NonNull
  public final ViewPager2 pagerBuildingRenders;

  /**
   * Not a separate child view: bind fills this by casting the root itself, so it always equals the
   * value getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout rootBuildingDetails;

  @NonNull
  public final RecyclerView rvBuildingDetailsConstructionState;

  @NonNull
  public final RecyclerView rvBuildingDetailsLayoutGroups;

  @NonNull
  public final RecyclerView rvBuildingDetailsRealtiesRent;

  @NonNull
  public final RecyclerView rvBuildingDetailsRealtiesSale;

  @NonNull
  public final NestedScrollView scrollBuildingDetails;

  @NonNull
  public final MaterialToolbar toolbarBuilding;

  @NonNull
  public final MaterialTextView tvBuildingDetailsLayoutGroupsDeveloperOffer;

  @NonNull
  public final MaterialTextView tvBuildingDetailsLayoutGroupsSubtitle;

  @NonNull
  public final MaterialTextView tvBuildingDetailsLayoutGroupsTitle;

  @NonNull
  public final TwoValueText tvBuildingDetailsNameAndAddress;

  @NonNull
  public final MaterialTextView tvPicturesCount;

  private FragmentBuildingDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayoutBuilding, @NonNull MaterialButton btnBuildingDetailsBack,
      @NonNull FavoriteButton btnBuildingDetailsFavorite,
      @NonNull MaterialButton btnBuildingDetailsShare,
      @NonNull MaterialCardView cardBuildingDetailsLayouts,
      @NonNull MaterialCardView cardBuildingDetailsRealtiesRent,
      @NonNull MaterialCardView cardBuildingDetailsRealtiesSale,
      @NonNull LinearLayout containerBuildingDetails,
      @NonNull FrameLayout containerBuildingDetailsLeadButtons,
      @NonNull LinearLayout containerBuildingDetailsToolbarButtons,
      @NonNull FrameLayout frameToolbarBuilding, @NonNull ViewPager2 pagerBuildingRenders,
      @NonNull CoordinatorLayout rootBuildingDetails,
      @NonNull RecyclerView rvBuildingDetailsConstructionState,
      @NonNull RecyclerView rvBuildingDetailsLayoutGroups,
      @NonNull RecyclerView rvBuildingDetailsRealtiesRent,
      @NonNull RecyclerView rvBuildingDetailsRealtiesSale,
      @NonNull NestedScrollView scrollBuildingDetails, @NonNull MaterialToolbar toolbarBuilding,
      @NonNull MaterialTextView tvBuildingDetailsLayoutGroupsDeveloperOffer,
      @NonNull MaterialTextView tvBuildingDetailsLayoutGroupsSubtitle,
      @NonNull MaterialTextView tvBuildingDetailsLayoutGroupsTitle,
      @NonNull TwoValueText tvBuildingDetailsNameAndAddress,
      @NonNull MaterialTextView tvPicturesCount) {
    this.rootView = rootView;
    this.appBarLayoutBuilding = appBarLayoutBuilding;
    this.btnBuildingDetailsBack = btnBuildingDetailsBack;
    this.btnBuildingDetailsFavorite = btnBuildingDetailsFavorite;
    this.btnBuildingDetailsShare = btnBuildingDetailsShare;
    this.cardBuildingDetailsLayouts = cardBuildingDetailsLayouts;
    this.cardBuildingDetailsRealtiesRent = cardBuildingDetailsRealtiesRent;
    this.cardBuildingDetailsRealtiesSale = cardBuildingDetailsRealtiesSale;
    this.containerBuildingDetails = containerBuildingDetails;
    this.containerBuildingDetailsLeadButtons = containerBuildingDetailsLeadButtons;
    this.containerBuildingDetailsToolbarButtons = containerBuildingDetailsToolbarButtons;
    this.frameToolbarBuilding = frameToolbarBuilding;
    this.pagerBuildingRenders = pagerBuildingRenders;
    this.rootBuildingDetails = rootBuildingDetails;
    this.rvBuildingDetailsConstructionState = rvBuildingDetailsConstructionState;
    this.rvBuildingDetailsLayoutGroups = rvBuildingDetailsLayoutGroups;
    this.rvBuildingDetailsRealtiesRent = rvBuildingDetailsRealtiesRent;
    this.rvBuildingDetailsRealtiesSale = rvBuildingDetailsRealtiesSale;
    this.scrollBuildingDetails = scrollBuildingDetails;
    this.toolbarBuilding = toolbarBuilding;
    this.tvBuildingDetailsLayoutGroupsDeveloperOffer = tvBuildingDetailsLayoutGroupsDeveloperOffer;
    this.tvBuildingDetailsLayoutGroupsSubtitle = tvBuildingDetailsLayoutGroupsSubtitle;
    this.tvBuildingDetailsLayoutGroupsTitle = tvBuildingDetailsLayoutGroupsTitle;
    this.tvBuildingDetailsNameAndAddress = tvBuildingDetailsNameAndAddress;
    this.tvPicturesCount = tvPicturesCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout that bind received, which is the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static FragmentBuildingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params derived from a parent and is
    // attached nowhere; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuildingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params. attachToRoot is
    // always false here, so the call returns the layout's own root and not the parent; bind is
    // therefore always given the CoordinatorLayout it casts.
    View root = inflater.inflate(R.layout.fragment_building_details, parent, false);
    if (attachToParent) {
      // Attaching happens as a separate step after inflation, so the binding wraps the layout's
      // root even when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a tree inflated from this layout and must itself be a
   * CoordinatorLayout, because it is cast twice below. A root of another type raises
   * ClassCastException instead of taking the missing-id path.
   */
  @NonNull
  public static FragmentBuildingDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The only way to reach the throw after this block is a break. A pass in which every lookup
    // succeeds returns from inside the block.
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id that failed. For
      // example, if btnBuildingDetailsShare is absent, the three earlier lookups succeed, id is
      // R.id.btnBuildingDetailsShare at the break, and the exception names that resource.
      id = R.id.appBarLayoutBuilding;
      AppBarLayout appBarLayoutBuilding = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutBuilding == null) {
        break missingId;
      }

      id = R.id.btnBuildingDetailsBack;
      MaterialButton btnBuildingDetailsBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingDetailsBack == null) {
        break missingId;
      }

      id = R.id.btnBuildingDetailsFavorite;
      FavoriteButton btnBuildingDetailsFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingDetailsFavorite == null) {
        break missingId;
      }

      id = R.id.btnBuildingDetailsShare;
      MaterialButton btnBuildingDetailsShare = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingDetailsShare == null) {
        break missingId;
      }

      id = R.id.cardBuildingDetailsLayouts;
      MaterialCardView cardBuildingDetailsLayouts = ViewBindings.findChildViewById(rootView, id);
      if (cardBuildingDetailsLayouts == null) {
        break missingId;
      }

      id = R.id.cardBuildingDetailsRealtiesRent;
      MaterialCardView cardBuildingDetailsRealtiesRent = ViewBindings.findChildViewById(rootView, id);
      if (cardBuildingDetailsRealtiesRent == null) {
        break missingId;
      }

      id = R.id.cardBuildingDetailsRealtiesSale;
      MaterialCardView cardBuildingDetailsRealtiesSale = ViewBindings.findChildViewById(rootView, id);
      if (cardBuildingDetailsRealtiesSale == null) {
        break missingId;
      }

      id = R.id.containerBuildingDetails;
      LinearLayout containerBuildingDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerBuildingDetails == null) {
        break missingId;
      }

      id = R.id.containerBuildingDetailsLeadButtons;
      FrameLayout containerBuildingDetailsLeadButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerBuildingDetailsLeadButtons == null) {
        break missingId;
      }

      id = R.id.containerBuildingDetailsToolbarButtons;
      LinearLayout containerBuildingDetailsToolbarButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerBuildingDetailsToolbarButtons == null) {
        break missingId;
      }

      id = R.id.frameToolbarBuilding;
      FrameLayout frameToolbarBuilding = ViewBindings.findChildViewById(rootView, id);
      if (frameToolbarBuilding == null) {
        break missingId;
      }

      id = R.id.pagerBuildingRenders;
      ViewPager2 pagerBuildingRenders = ViewBindings.findChildViewById(rootView, id);
      if (pagerBuildingRenders == null) {
        break missingId;
      }

      // No lookup or null check is needed here, because this is the root view passed in. It sits
      // between two lookups but does not change id, so a failure further on still reports the
      // right id.
      CoordinatorLayout rootBuildingDetails = (CoordinatorLayout) rootView;

      // Lookups run in a fixed sequence, so when several views are missing, only the first one
      // reached is reported; the rest stay unchecked.
      id = R.id.rvBuildingDetailsConstructionState;
      RecyclerView rvBuildingDetailsConstructionState = ViewBindings.findChildViewById(rootView, id);
      if (rvBuildingDetailsConstructionState == null) {
        break missingId;
      }

      id = R.id.rvBuildingDetailsLayoutGroups;
      RecyclerView rvBuildingDetailsLayoutGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvBuildingDetailsLayoutGroups == null) {
        break missingId;
      }

      id = R.id.rvBuildingDetailsRealtiesRent;
      RecyclerView rvBuildingDetailsRealtiesRent = ViewBindings.findChildViewById(rootView, id);
      if (rvBuildingDetailsRealtiesRent == null) {
        break missingId;
      }

      id = R.id.rvBuildingDetailsRealtiesSale;
      RecyclerView rvBuildingDetailsRealtiesSale = ViewBindings.findChildViewById(rootView, id);
      if (rvBuildingDetailsRealtiesSale == null) {
        break missingId;
      }

      id = R.id.scrollBuildingDetails;
      NestedScrollView scrollBuildingDetails = ViewBindings.findChildViewById(rootView, id);
      if (scrollBuildingDetails == null) {
        break missingId;
      }

      id = R.id.toolbarBuilding;
      MaterialToolbar toolbarBuilding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBuilding == null) {
        break missingId;
      }

      id = R.id.tvBuildingDetailsLayoutGroupsDeveloperOffer;
      MaterialTextView tvBuildingDetailsLayoutGroupsDeveloperOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingDetailsLayoutGroupsDeveloperOffer == null) {
        break missingId;
      }

      id = R.id.tvBuildingDetailsLayoutGroupsSubtitle;
      MaterialTextView tvBuildingDetailsLayoutGroupsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingDetailsLayoutGroupsSubtitle == null) {
        break missingId;
      }

      id = R.id.tvBuildingDetailsLayoutGroupsTitle;
      MaterialTextView tvBuildingDetailsLayoutGroupsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingDetailsLayoutGroupsTitle == null) {
        break missingId;
      }

      id = R.id.tvBuildingDetailsNameAndAddress;
      TwoValueText tvBuildingDetailsNameAndAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingDetailsNameAndAddress == null) {
        break missingId;
      }

      id = R.id.tvPicturesCount;
      MaterialTextView tvPicturesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPicturesCount == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null. The root is cast a second time
      // for the rootView field; both fields refer to the same object.
      return new FragmentBuildingDetailsBinding((CoordinatorLayout) rootView, appBarLayoutBuilding,
          btnBuildingDetailsBack, btnBuildingDetailsFavorite, btnBuildingDetailsShare,
          cardBuildingDetailsLayouts, cardBuildingDetailsRealtiesRent, cardBuildingDetailsRealtiesSale,
          containerBuildingDetails, containerBuildingDetailsLeadButtons,
          containerBuildingDetailsToolbarButtons, frameToolbarBuilding, pagerBuildingRenders,
          rootBuildingDetails, rvBuildingDetailsConstructionState, rvBuildingDetailsLayoutGroups,
          rvBuildingDetailsRealtiesRent, rvBuildingDetailsRealtiesSale, scrollBuildingDetails,
          toolbarBuilding, tvBuildingDetailsLayoutGroupsDeveloperOffer,
          tvBuildingDetailsLayoutGroupsSubtitle, tvBuildingDetailsLayoutGroupsTitle,
          tvBuildingDetailsNameAndAddress, tvPicturesCount);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the message
    // identifies the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException, not a checked exception, so callers of bind or inflate need
    // no catch clause; a broken layout fails as soon as binding is attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
