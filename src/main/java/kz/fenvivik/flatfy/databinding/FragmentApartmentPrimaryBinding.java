/*
 * Binds the fragment_apartment_primary layout, whose CoordinatorLayout root contains an app bar
 * with toolbar buttons, a ViewPager2, a NestedScrollView details column, a price view with a
 * currency toggle and several buttons. inflate builds the view tree and hands its root to bind.
 * bind looks up each child by id in alphabetical field order and stops at the first one not found,
 * throwing a NullPointerException with that id's resource name. Only after every lookup succeeds
 * does bind call the private constructor, so every public field of a returned binding refers to a
 * view in the same tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton;
import kz.fenvivik.flatfy.ui.common.components.ui.TwoValueText;

public final class FragmentApartmentPrimaryBinding implements ViewBinding {
  /**
   * Same object as rootPrimaryApartmentDetails; getRoot returns this one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout apartmentDetailsPrice;

  @NonNull
  public final AppBarLayout appBarApartmentDetails;

  @NonNull
  public final MaterialButton btnApartmentDetailsAskPrice;

  @NonNull
  public final MaterialButton btnApartmentDetailsBack;

  @NonNull
  public final MaterialButton btnApartmentDetailsCurrencyNotUsd;

  @NonNull
  public final MaterialButton btnApartmentDetailsCurrencyUsd;

  /**
   * Typed as the app's own FavoriteButton, so the view carrying this id must be that class or a
   * subclass; otherwise the assignment in bind fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final FavoriteButton btnApartmentDetailsFavorite;

  @NonNull
  public final MaterialButton btnApartmentDetailsShare;

  @NonNull
  public final LinearLayout containerApartmentDetails;

  @NonNull
  public final FrameLayout containerApartmentDetailsLeadButtons;

  @NonNull
  public final LinearLayout containerApartmentDetailsToolbarButtons;

  @NonNull
  public final FrameLayout frameToolbarApartmentDetails;

  @NonNull
  public final LinearLayout groupApartmentDetailsCurrencyToggle;

  @NonNull
  public final ViewPager2 pagerApartmentImages;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is always the same
   * instance as rootView and getRoot().
   */
  @NonNull
  public final CoordinatorLayout rootPrimaryApartmentDetails;

  @NonNull
  public final NestedScrollView scrollApartmentDetails;

  @NonNull
  public final MaterialToolbar toolbarApartmentDetails;

  @NonNull
  public final MaterialTextView tvApartmentAddressAndUnit;

  /**
   * Typed as the app's TwoValueText, with the same class requirement on the layout as the favorite
   * button.
   */
  @NonNull
  public final TwoValueText tvApartmentDetailsPrice;

  @NonNull
  public final MaterialTextView tvPicturesCount;

  /**
   * Takes every view already resolved by bind and only stores them; it does no checks of its own,
   * which is why only bind may call it.
   */
  private FragmentApartmentPrimaryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout apartmentDetailsPrice, @NonNull AppBarLayout appBarApartmentDetails,
      @NonNull MaterialButton btnApartmentDetailsAskPrice,
      @NonNull MaterialButton btnApartmentDetailsBack,
      @NonNull MaterialButton btnApartmentDetailsCurrencyNotUsd,
      @NonNull MaterialButton btnApartmentDetailsCurrencyUsd,
      @NonNull FavoriteButton btnApartmentDetailsFavorite,
      @NonNull MaterialButton btnApartmentDetailsShare,
      @NonNull LinearLayout containerApartmentDetails,
      @NonNull FrameLayout containerApartmentDetailsLeadButtons,
      @NonNull LinearLayout containerApartmentDetailsToolbarButtons,
      @NonNull FrameLayout frameToolbarApartmentDetails,
      @NonNull LinearLayout groupApartmentDetailsCurrencyToggle,
      @NonNull ViewPager2 pagerApartmentImages,
      @NonNull CoordinatorLayout rootPrimaryApartmentDetails,
      @NonNull NestedScrollView scrollApartmentDetails,
      @NonNull MaterialToolbar toolbarApartmentDetails,
      @NonNull MaterialTextView tvApartmentAddressAndUnit,
      @NonNull TwoValueText tvApartmentDetailsPrice, @NonNull MaterialTextView tvPicturesCount) {
    this.rootView = rootView;
    this.apartmentDetailsPrice = apartmentDetailsPrice;
    this.appBarApartmentDetails = appBarApartmentDetails;
    this.btnApartmentDetailsAskPrice = btnApartmentDetailsAskPrice;
    this.btnApartmentDetailsBack = btnApartmentDetailsBack;
    this.btnApartmentDetailsCurrencyNotUsd = btnApartmentDetailsCurrencyNotUsd;
    this.btnApartmentDetailsCurrencyUsd = btnApartmentDetailsCurrencyUsd;
    this.btnApartmentDetailsFavorite = btnApartmentDetailsFavorite;
    this.btnApartmentDetailsShare = btnApartmentDetailsShare;
    this.containerApartmentDetails = containerApartmentDetails;
    this.containerApartmentDetailsLeadButtons = containerApartmentDetailsLeadButtons;
    this.containerApartmentDetailsToolbarButtons = containerApartmentDetailsToolbarButtons;
    this.frameToolbarApartmentDetails = frameToolbarApartmentDetails;
    this.groupApartmentDetailsCurrencyToggle = groupApartmentDetailsCurrencyToggle;
    this.pagerApartmentImages = pagerApartmentImages;
    this.rootPrimaryApartmentDetails = rootPrimaryApartmentDetails;
    this.scrollApartmentDetails = scrollApartmentDetails;
    this.toolbarApartmentDetails = toolbarApartmentDetails;
    this.tvApartmentAddressAndUnit = tvApartmentAddressAndUnit;
    this.tvApartmentDetailsPrice = tvApartmentDetailsPrice;
    this.tvPicturesCount = tvPicturesCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the new root detached and without a parent for layout params, so the caller decides
   * where it goes.
   */
  @NonNull
  public static FragmentApartmentPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApartmentPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params suited to that parent
    // while returning the root itself. With attach true the call would return the parent, which
    // bind could not cast to CoordinatorLayout.
    View root = inflater.inflate(R.layout.fragment_apartment_primary, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApartmentPrimaryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // Each failed lookup jumps past the return below with id still set to that lookup's id, which
    // the code after the block turns into the error message.
    missingId: {
      id = R.id.apartmentDetailsPrice;
      // findChildViewById searches below the root and returns null when nothing matches. Its
      // generic result is cast to the declared type on assignment, so a view of the wrong class
      // throws ClassCastException here instead.
      FrameLayout apartmentDetailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (apartmentDetailsPrice == null) {
        break missingId;
      }

      // Lookups do not depend on one another; the order only decides which id is reported when
      // several are missing. For example, with both the app bar and the toolbar absent, the app
      // bar's id is named.
      id = R.id.appBarApartmentDetails;
      AppBarLayout appBarApartmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (appBarApartmentDetails == null) {
        break missingId;
      }

      id = R.id.btnApartmentDetailsAskPrice;
      MaterialButton btnApartmentDetailsAskPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnApartmentDetailsAskPrice == null) {
        break missingId;
      }

      id = R.id.btnApartmentDetailsBack;
      MaterialButton btnApartmentDetailsBack = ViewBindings.findChildViewById(rootView, id);
      if (btnApartmentDetailsBack == null) {
        break missingId;
      }

      id = R.id.btnApartmentDetailsCurrencyNotUsd;
      MaterialButton btnApartmentDetailsCurrencyNotUsd = ViewBindings.findChildViewById(rootView, id);
      if (btnApartmentDetailsCurrencyNotUsd == null) {
        break missingId;
      }

      id = R.id.btnApartmentDetailsCurrencyUsd;
      MaterialButton btnApartmentDetailsCurrencyUsd = ViewBindings.findChildViewById(rootView, id);
      if (btnApartmentDetailsCurrencyUsd == null) {
        break missingId;
      }

      id = R.id.btnApartmentDetailsFavorite;
      FavoriteButton btnApartmentDetailsFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnApartmentDetailsFavorite == null) {
        break missingId;
      }

      id = R.id.btnApartmentDetailsShare;
      MaterialButton btnApartmentDetailsShare = ViewBindings.findChildViewById(rootView, id);
      if (btnApartmentDetailsShare == null) {
        break missingId;
      }

      id = R.id.containerApartmentDetails;
      LinearLayout containerApartmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerApartmentDetails == null) {
        break missingId;
      }

      id = R.id.containerApartmentDetailsLeadButtons;
      FrameLayout containerApartmentDetailsLeadButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerApartmentDetailsLeadButtons == null) {
        break missingId;
      }

      id = R.id.containerApartmentDetailsToolbarButtons;
      LinearLayout containerApartmentDetailsToolbarButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerApartmentDetailsToolbarButtons == null) {
        break missingId;
      }

      id = R.id.frameToolbarApartmentDetails;
      FrameLayout frameToolbarApartmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (frameToolbarApartmentDetails == null) {
        break missingId;
      }

      id = R.id.groupApartmentDetailsCurrencyToggle;
      LinearLayout groupApartmentDetailsCurrencyToggle = ViewBindings.findChildViewById(rootView, id);
      if (groupApartmentDetailsCurrencyToggle == null) {
        break missingId;
      }

      id = R.id.pagerApartmentImages;
      ViewPager2 pagerApartmentImages = ViewBindings.findChildViewById(rootView, id);
      if (pagerApartmentImages == null) {
        break missingId;
      }

      // The root needs no lookup, so id is left unchanged here. If the root is not a
      // CoordinatorLayout, this cast throws ClassCastException before the remaining lookups run.
      CoordinatorLayout rootPrimaryApartmentDetails = (CoordinatorLayout) rootView;

      id = R.id.scrollApartmentDetails;
      NestedScrollView scrollApartmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (scrollApartmentDetails == null) {
        break missingId;
      }

      id = R.id.toolbarApartmentDetails;
      MaterialToolbar toolbarApartmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (toolbarApartmentDetails == null) {
        break missingId;
      }

      id = R.id.tvApartmentAddressAndUnit;
      MaterialTextView tvApartmentAddressAndUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvApartmentAddressAndUnit == null) {
        break missingId;
      }

      id = R.id.tvApartmentDetailsPrice;
      TwoValueText tvApartmentDetailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvApartmentDetailsPrice == null) {
        break missingId;
      }

      id = R.id.tvPicturesCount;
      MaterialTextView tvPicturesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPicturesCount == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. Both casts yield the same object, so
      // getRoot() and rootPrimaryApartmentDetails can be used in place of each other.
      return new FragmentApartmentPrimaryBinding((CoordinatorLayout) rootView,
          apartmentDetailsPrice, appBarApartmentDetails, btnApartmentDetailsAskPrice,
          btnApartmentDetailsBack, btnApartmentDetailsCurrencyNotUsd, btnApartmentDetailsCurrencyUsd,
          btnApartmentDetailsFavorite, btnApartmentDetailsShare, containerApartmentDetails,
          containerApartmentDetailsLeadButtons, containerApartmentDetailsToolbarButtons,
          frameToolbarApartmentDetails, groupApartmentDetailsCurrencyToggle,
          pagerApartmentImages, rootPrimaryApartmentDetails, scrollApartmentDetails,
          toolbarApartmentDetails, tvApartmentAddressAndUnit, tvApartmentDetailsPrice,
          tvPicturesCount);
    }
    // Example: if the layout lacks the pictures count view, every earlier lookup succeeds, id
    // equals R.id.tvPicturesCount here, and getResourceName gives the package-qualified name
    // ending in :id/tvPicturesCount.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
