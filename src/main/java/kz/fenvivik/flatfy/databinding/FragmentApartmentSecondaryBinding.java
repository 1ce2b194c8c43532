/*
 * Holds typed references to the views of the fragment_apartment_secondary layout, so a screen can
 * reach each one without repeated lookups. A caller gets an instance from inflate, which inflates
 * the layout and passes its root to bind, or calls bind directly on a root it already has. bind
 * looks up every required child by ID, stops at the first one that is absent and throws with that
 * ID's resource name. Only when all are found does it call the private constructor. After that the
 * instance does not change, and every field points into the one view tree that getRoot returns.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton;
import kz.fenvivik.flatfy.ui.common.components.ui.TwoValueText;
import kz.fenvivik.flatfy.ui.common.components.ui.UserRealtyButton;

public final class FragmentApartmentSecondaryBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; it is the same object as
   * rootSecondaryApartmentDetails.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is final, is set once in the constructor and is read directly by
   * callers; none can be null, because bind refuses to build the binding while any of them is
   * missing.
   */
  @NonNull
  public final FrameLayout apartmentDetailsPrice;

  @NonNull
  public final AppBarLayout appBarApartmentDetails;

  @NonNull
  public final MaterialButton btnApartmentDetailsBack;

  @NonNull
  public final MaterialButton btnApartmentDetailsCurrencyNotUsd;

  @NonNull
  public final MaterialButton btnApartmentDetailsCurrencyUsd;

  @NonNull
  public final FavoriteButton btnApartmentDetailsFavorite;

  @NonNull
  public final MaterialButton btnApartmentDetailsShare;

  @NonNull
  public final UserRealtyButton btnApartmentUserRealty;

  @NonNull
  public final Chip chipApartmentDetailsDate;

  @NonNull
  public final LinearLayout containerApartmentDetails;

  @NonNull
  public final FrameLayout containerApartmentDetailsLeadButtons;

  @NonNull
  public final LinearLayout containerApartmentDetailsToolbarButtons;

  @NonNull
  public final ConstraintLayout containerAppBar;

  @NonNull
  public final FrameLayout frameToolbarApartmentDetails;

  @NonNull
  public final LinearLayout groupApartmentDetailsCurrencyToggle;

  @NonNull
  public final ViewPager2 pagerApartmentImages;

  /**
   * Not looked up as a child: bind casts the root itself into this field, so this field and
   * getRoot() refer to the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootSecondaryApartmentDetails;

  @NonNull
  public final NestedScrollView scrollApartmentDetails;

  @NonNull
  public final MaterialToolbar toolbarApartmentDetails;

  @NonNull
  public final MaterialTextView tvApartmentAddressAndUnit;

  @NonNull
  public final TwoValueText tvApartmentDetailsPrice;

  @NonNull
  public final MaterialTextView tvPicturesCount;

  @NonNull
  public final View viewBgApartmentDetailsPrice;

  /**
   * Private so that instances come only from bind, which has already found every argument; the
   * constructor itself checks nothing.
   */
  private FragmentApartmentSecondaryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout apartmentDetailsPrice, @NonNull AppBarLayout appBarApartmentDetails,
      @NonNull MaterialButton btnApartmentDetailsBack,
      @NonNull MaterialButton btnApartmentDetailsCurrencyNotUsd,
      @NonNull MaterialButton btnApartmentDetailsCurrencyUsd,
      @NonNull FavoriteButton btnApartmentDetailsFavorite,
      @NonNull MaterialButton btnApartmentDetailsShare,
      @NonNull UserRealtyButton btnApartmentUserRealty, @NonNull Chip chipApartmentDetailsDate,
      @NonNull LinearLayout containerApartmentDetails,
      @NonNull FrameLayout containerApartmentDetailsLeadButtons,
      @NonNull LinearLayout containerApartmentDetailsToolbarButtons,
      @NonNull ConstraintLayout containerAppBar,
      @NonNull FrameLayout frameToolbarApartmentDetails,
      @NonNull LinearLayout groupApartmentDetailsCurrencyToggle,
      @NonNull ViewPager2 pagerApartmentImages,
      @NonNull CoordinatorLayout rootSecondaryApartmentDetails,
      @NonNull NestedScrollView scrollApartmentDetails,
      @NonNull MaterialToolbar toolbarApartmentDetails,
      @NonNull MaterialTextView tvApartmentAddressAndUnit,
      @NonNull TwoValueText tvApartmentDetailsPrice, @NonNull MaterialTextView tvPicturesCount,
      @NonNull View viewBgApartmentDetailsPrice) {
    this.rootView = rootView;
    this.apartmentDetailsPrice = apartmentDetailsPrice;
    this.appBarApartmentDetails = appBarApartmentDetails;
    this.btnApartmentDetailsBack = btnApartmentDetailsBack;
    this.btnApartmentDetailsCurrencyNotUsd = btnApartmentDetailsCurrencyNotUsd;
    this.btnApartmentDetailsCurrencyUsd = btnApartmentDetailsCurrencyUsd;
    this.btnApartmentDetailsFavorite = btnApartmentDetailsFavorite;
    this.btnApartmentDetailsShare = btnApartmentDetailsShare;
    this.btnApartmentUserRealty = btnApartmentUserRealty;
    this.chipApartmentDetailsDate = chipApartmentDetailsDate;
    this.containerApartmentDetails = containerApartmentDetails;
    this.containerApartmentDetailsLeadButtons = containerApartmentDetailsLeadButtons;
    this.containerApartmentDetailsToolbarButtons = containerApartmentDetailsToolbarButtons;
    this.containerAppBar = containerAppBar;
    this.frameToolbarApartmentDetails = frameToolbarApartmentDetails;
    this.groupApartmentDetailsCurrencyToggle = groupApartmentDetailsCurrencyToggle;
    this.pagerApartmentImages = pagerApartmentImages;
    this.rootSecondaryApartmentDetails = rootSecondaryApartmentDetails;
    this.scrollApartmentDetails = scrollApartmentDetails;
    this.toolbarApartmentDetails = toolbarApartmentDetails;
    this.tvApartmentAddressAndUnit = tvApartmentAddressAndUnit;
    this.tvApartmentDetailsPrice = tvApartmentDetailsPrice;
    this.tvPicturesCount = tvPicturesCount;
    this.viewBgApartmentDetailsPrice = viewBgApartmentDetailsPrice;
  }

  /**
   * Returns the root of the tree so the caller can hand the whole screen to the framework; the
   * CoordinatorLayout return type spares callers a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root element's layout params are not resolved against any
   * parent and the view is left unattached.
   */
  @NonNull
  public static FragmentApartmentSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced by addView
   * below.
   */
  @NonNull
  public static FragmentApartmentSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, because then the call returns the
    // inflated root rather than parent, and bind needs that root; parent is still used to build
    // the root's LayoutParams, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_apartment_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing ID if a required child is absent, and
   * ClassCastException if rootView is not a CoordinatorLayout or a found view is not of its
   * field's class.
   */
  @NonNull
  public static FragmentApartmentSecondaryBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Labelled block used as a single failure exit: any break skips the constructor call and falls
    // through to the error code after the block.
    missingId: {
      id = R.id.apartmentDetailsPrice;
      // findChildViewById searches the root's descendants and returns null when none has this ID;
      // its generic return type is cast to the variable's type on assignment.
      FrameLayout apartmentDetailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (apartmentDetailsPrice == null) {
        break missingId;
      }

      id = R.id.appBarApartmentDetails;
      AppBarLayout appBarApartmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (appBarApartmentDetails == null) {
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

      id = R.id.btnApartmentUserRealty;
      UserRealtyButton btnApartmentUserRealty = ViewBindings.findChildViewById(rootView, id);
      if (btnApartmentUserRealty == null) {
        break missingId;
      }

      id = R.id.chipApartmentDetailsDate;
      Chip chipApartmentDetailsDate = ViewBindings.findChildViewById(rootView, id);
      if (chipApartmentDetailsDate == null) {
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

      id = R.id.containerAppBar;
      ConstraintLayout containerAppBar = ViewBindings.findChildViewById(rootView, id);
      if (containerAppBar == null) {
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

      // Taken from rootView itself instead of being searched for, so it needs no null check and
      // can never be the reported missing ID.
      CoordinatorLayout rootSecondaryApartmentDetails = (CoordinatorLayout) rootView;

      // Lookups run in alphabetical order of field name, so on a tree that lacks both
      // btnApartmentDetailsShare and tvPicturesCount, only btnApartmentDetailsShare is reported.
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

      id = R.id.viewBgApartmentDetailsPrice;
      View viewBgApartmentDetailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewBgApartmentDetailsPrice == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly: four parameters are MaterialButton and
      // three each are FrameLayout and LinearLayout, so a swapped pair would still compile but
      // bind the wrong views.
      return new FragmentApartmentSecondaryBinding((CoordinatorLayout) rootView,
          apartmentDetailsPrice, appBarApartmentDetails, btnApartmentDetailsBack,
          btnApartmentDetailsCurrencyNotUsd, btnApartmentDetailsCurrencyUsd,
          btnApartmentDetailsFavorite, btnApartmentDetailsShare, btnApartmentUserRealty,
          chipApartmentDetailsDate, containerApartmentDetails,
          containerApartmentDetailsLeadButtons, containerApartmentDetailsToolbarButtons,
          containerAppBar, frameToolbarApartmentDetails, groupApartmentDetailsCurrencyToggle,
          pagerApartmentImages, rootSecondaryApartmentDetails, scrollApartmentDetails,
          toolbarApartmentDetails, tvApartmentAddressAndUnit, tvApartmentDetailsPrice,
          tvPicturesCount, viewBgApartmentDetailsPrice);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/entryName, so the
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, in line with the @NonNull fields that could not be
    // filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
