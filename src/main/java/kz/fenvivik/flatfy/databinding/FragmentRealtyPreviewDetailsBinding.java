/*
 * Binds the realty preview details screen to typed references. The root is a CoordinatorLayout,
 * and R.layout.fragment_realty_preview_details is either inflated here or handed over already
 * inflated. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor. bind looks up every child in a fixed order. It either returns a fully populated
 * binding or throws an exception that names the first missing ID, so no public field is ever null.
 * Five children are included sub-layouts, and each is wrapped in its own binding object rather
 * than kept as a plain view.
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
import kz.fenvivik.flatfy.ui.common.components.ui.TwoValueText;
import kz.fenvivik.flatfy.ui.common.components.ui.UserRealtyButton;

public final class FragmentRealtyPreviewDetailsBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the view it receives to CoordinatorLayout after every
   * lookup has succeeded, so a root of another type fails with ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarRealtyPreviewDetails;

  @NonNull
  public final MaterialButton btnRealtyPreviewDetailsBack;

  @NonNull
  public final MaterialButton btnRealtyPreviewDetailsCurrencyNotUsd;

  @NonNull
  public final MaterialButton btnRealtyPreviewDetailsCurrencyUsd;

  @NonNull
  public final MaterialButton btnRealtyPreviewPublish;

  @NonNull
  public final MaterialButton btnRealtyPreviewSaveDraft;

  @NonNull
  public final UserRealtyButton btnRealtyPreviewUserRealty;

  @NonNull
  public final LinearLayout containerRealtyPreviewRealtyPreviewControls;

  @NonNull
  public final FrameLayout frameToolbarRealtyPreviewDetails;

  @NonNull
  public final LinearLayout groupRealtyPreviewDetailsCurrencyToggle;

  @NonNull
  public final ViewPager2 pagerRealtyPreviewImages;

  /**
   * Holds a nested binding, not a view. Views inside the included section are reached through this
   * object, and it is built by ApartmentDetailsBuildingBinding.bind on the view found under this
   * ID. Any exception from that nested bind passes straight out of this class's bind.
   */
  @NonNull
  public final ApartmentDetailsBuildingBinding realtyPreviewDetailsBuilding;

  @NonNull
  public final ApartmentDetailsDescriptionBinding realtyPreviewDetailsDescription;

  @NonNull
  public final ApartmentDetailsMainBinding realtyPreviewDetailsMainInfo;

  @NonNull
  public final BuildingDetailsMapBinding realtyPreviewDetailsMap;

  /**
   * Kept as a plain FrameLayout. The five neighbouring sections with the same realtyPreviewDetails
   * prefix are nested bindings instead, so none of this frame's children become fields through it.
   */
  @NonNull
  public final FrameLayout realtyPreviewDetailsPrice;

  @NonNull
  public final ApartmentDetailsAuthorBinding realtyPreviewDetailsRealtor;

  @NonNull
  public final NestedScrollView scrollRealtyPreviewDetails;

  @NonNull
  public final MaterialToolbar toolbarRealtyPreviewDetails;

  @NonNull
  public final MaterialTextView tvPicturesCount;

  @NonNull
  public final MaterialTextView tvRealtyPreviewAddressAndUnit;

  @NonNull
  public final TwoValueText tvRealtyPreviewDetailsPrice;

  /**
   * Only bind calls this, after every lookup has succeeded, and it just stores each reference.
   * Several parameters share a type, such as the two currency buttons or the five MaterialButtons.
   * If two of them were swapped in the call inside bind, the code would still compile but the
   * fields would point at the wrong views.
   */
  private FragmentRealtyPreviewDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarRealtyPreviewDetails,
      @NonNull MaterialButton btnRealtyPreviewDetailsBack,
      @NonNull MaterialButton btnRealtyPreviewDetailsCurrencyNotUsd,
      @NonNull MaterialButton btnRealtyPreviewDetailsCurrencyUsd,
      @NonNull MaterialButton btnRealtyPreviewPublish,
      @NonNull MaterialButton btnRealtyPreviewSaveDraft,
      @NonNull UserRealtyButton btnRealtyPreviewUserRealty,
      @NonNull LinearLayout containerRealtyPreviewRealtyPreviewControls,
      @NonNull FrameLayout frameToolbarRealtyPreviewDetails,
      @NonNull LinearLayout groupRealtyPreviewDetailsCurrencyToggle,
      @NonNull ViewPager2 pagerRealtyPreviewImages,
      @NonNull ApartmentDetailsBuildingBinding realtyPreviewDetailsBuilding,
      @NonNull ApartmentDetailsDescriptionBinding realtyPreviewDetailsDescription,
      @NonNull ApartmentDetailsMainBinding realtyPreviewDetailsMainInfo,
      @NonNull BuildingDetailsMapBinding realtyPreviewDetailsMap,
      @NonNull FrameLayout realtyPreviewDetailsPrice,
      @NonNull ApartmentDetailsAuthorBinding realtyPreviewDetailsRealtor,
      @NonNull NestedScrollView scrollRealtyPreviewDetails,
      @NonNull MaterialToolbar toolbarRealtyPreviewDetails,
      @NonNull MaterialTextView tvPicturesCount,
      @NonNull MaterialTextView tvRealtyPreviewAddressAndUnit,
      @NonNull TwoValueText tvRealtyPreviewDetailsPrice) {
    this.rootView = rootView;
    this.appBarRealtyPreviewDetails = appBarRealtyPreviewDetails;
    this.btnRealtyPreviewDetailsBack = btnRealtyPreviewDetailsBack;
    this.btnRealtyPreviewDetailsCurrencyNotUsd = btnRealtyPreviewDetailsCurrencyNotUsd;
    this.btnRealtyPreviewDetailsCurrencyUsd = btnRealtyPreviewDetailsCurrencyUsd;
    this.btnRealtyPreviewPublish = btnRealtyPreviewPublish;
    this.btnRealtyPreviewSaveDraft = btnRealtyPreviewSaveDraft;
    this.btnRealtyPreviewUserRealty = btnRealtyPreviewUserRealty;
    this.containerRealtyPreviewRealtyPreviewControls = containerRealtyPreviewRealtyPreviewControls;
    this.frameToolbarRealtyPreviewDetails = frameToolbarRealtyPreviewDetails;
    this.groupRealtyPreviewDetailsCurrencyToggle = groupRealtyPreviewDetailsCurrencyToggle;
    this.pagerRealtyPreviewImages = pagerRealtyPreviewImages;
    this.realtyPreviewDetailsBuilding = realtyPreviewDetailsBuilding;
    this.realtyPreviewDetailsDescription = realtyPreviewDetailsDescription;
    this.realtyPreviewDetailsMainInfo = realtyPreviewDetailsMainInfo;
    this.realtyPreviewDetailsMap = realtyPreviewDetailsMap;
    this.realtyPreviewDetailsPrice = realtyPreviewDetailsPrice;
    this.realtyPreviewDetailsRealtor = realtyPreviewDetailsRealtor;
    this.scrollRealtyPreviewDetails = scrollRealtyPreviewDetails;
    this.toolbarRealtyPreviewDetails = toolbarRealtyPreviewDetails;
    this.tvPicturesCount = tvPicturesCount;
    this.tvRealtyPreviewAddressAndUnit = tvRealtyPreviewAddressAndUnit;
    this.tvRealtyPreviewDetailsPrice = tvRealtyPreviewDetailsPrice;
  }

  /**
   * Returns the same CoordinatorLayout that bind received, so a caller that places this view in a
   * container is placing the exact tree whose children the fields reference.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout parameters are therefore not resolved against any
   * container, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static FragmentRealtyPreviewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false, so the parent only supplies
   * LayoutParams for the root. Attaching is then done explicitly with addView. When attachToParent
   * is true, parent must be non-null because it is dereferenced.
   */
  @NonNull
  public static FragmentRealtyPreviewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_realty_preview_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception surfaces here exactly as it would from a direct call to bind.
    return bind(root);
  }

  @NonNull
  public static FragmentRealtyPreviewDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // Breaking out of missingId skips the return. Leaving the block therefore means one lookup
    // failed, no later IDs were tried, and id still holds the failing ID. Only the earliest
    // missing view in this order is ever reported.
    missingId: {
      id = R.id.appBarRealtyPreviewDetails;
      AppBarLayout appBarRealtyPreviewDetails = ViewBindings.findChildViewById(rootView, id);
      if (appBarRealtyPreviewDetails == null) {
        break missingId;
      }

      id = R.id.btnRealtyPreviewDetailsBack;
      MaterialButton btnRealtyPreviewDetailsBack = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyPreviewDetailsBack == null) {
        break missingId;
      }

      id = R.id.btnRealtyPreviewDetailsCurrencyNotUsd;
      MaterialButton btnRealtyPreviewDetailsCurrencyNotUsd = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyPreviewDetailsCurrencyNotUsd == null) {
        break missingId;
      }

      id = R.id.btnRealtyPreviewDetailsCurrencyUsd;
      MaterialButton btnRealtyPreviewDetailsCurrencyUsd = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyPreviewDetailsCurrencyUsd == null) {
        break missingId;
      }

      id = R.id.btnRealtyPreviewPublish;
      MaterialButton btnRealtyPreviewPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyPreviewPublish == null) {
        break missingId;
      }

      id = R.id.btnRealtyPreviewSaveDraft;
      MaterialButton btnRealtyPreviewSaveDraft = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyPreviewSaveDraft == null) {
        break missingId;
      }

      id = R.id.btnRealtyPreviewUserRealty;
      UserRealtyButton btnRealtyPreviewUserRealty = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyPreviewUserRealty == null) {
        break missingId;
      }

      id = R.id.containerRealtyPreviewRealtyPreviewControls;
      LinearLayout containerRealtyPreviewRealtyPreviewControls = ViewBindings.findChildViewById(rootView, id);
      if (containerRealtyPreviewRealtyPreviewControls == null) {
        break missingId;
      }

      id = R.id.frameToolbarRealtyPreviewDetails;
      FrameLayout frameToolbarRealtyPreviewDetails = ViewBindings.findChildViewById(rootView, id);
      if (frameToolbarRealtyPreviewDetails == null) {
        break missingId;
      }

      id = R.id.groupRealtyPreviewDetailsCurrencyToggle;
      LinearLayout groupRealtyPreviewDetailsCurrencyToggle = ViewBindings.findChildViewById(rootView, id);
      if (groupRealtyPreviewDetailsCurrencyToggle == null) {
        break missingId;
      }

      id = R.id.pagerRealtyPreviewImages;
      ViewPager2 pagerRealtyPreviewImages = ViewBindings.findChildViewById(rootView, id);
      if (pagerRealtyPreviewImages == null) {
        break missingId;
      }

      id = R.id.realtyPreviewDetailsBuilding;
      // Included sections are fetched as plain View and then bound at once. The nested bind runs
      // before the remaining outer lookups, so its exception would be thrown ahead of any later
      // missing outer view.
      View realtyPreviewDetailsBuilding = ViewBindings.findChildViewById(rootView, id);
      if (realtyPreviewDetailsBuilding == null) {
        break missingId;
      }
      ApartmentDetailsBuildingBinding binding_realtyPreviewDetailsBuilding = ApartmentDetailsBuildingBinding.bind(realtyPreviewDetailsBuilding);

      id = R.id.realtyPreviewDetailsDescription;
      View realtyPreviewDetailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (realtyPreviewDetailsDescription == null) {
        break missingId;
      }
      ApartmentDetailsDescriptionBinding binding_realtyPreviewDetailsDescription = ApartmentDetailsDescriptionBinding.bind(realtyPreviewDetailsDescription);

      id = R.id.realtyPreviewDetailsMainInfo;
      View realtyPreviewDetailsMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (realtyPreviewDetailsMainInfo == null) {
        break missingId;
      }
      ApartmentDetailsMainBinding binding_realtyPreviewDetailsMainInfo = ApartmentDetailsMainBinding.bind(realtyPreviewDetailsMainInfo);

      id = R.id.realtyPreviewDetailsMap;
      View realtyPreviewDetailsMap = ViewBindings.findChildViewById(rootView, id);
      if (realtyPreviewDetailsMap == null) {
        break missingId;
      }
      BuildingDetailsMapBinding binding_realtyPreviewDetailsMap = BuildingDetailsMapBinding.bind(realtyPreviewDetailsMap);

      // Looked up as a FrameLayout directly, with no nested bind step, unlike the included
      // sections around it.
      id = R.id.realtyPreviewDetailsPrice;
      FrameLayout realtyPreviewDetailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (realtyPreviewDetailsPrice == null) {
        break missingId;
      }

      id = R.id.realtyPreviewDetailsRealtor;
      View realtyPreviewDetailsRealtor = ViewBindings.findChildViewById(rootView, id);
      if (realtyPreviewDetailsRealtor == null) {
        break missingId;
      }
      ApartmentDetailsAuthorBinding binding_realtyPreviewDetailsRealtor = ApartmentDetailsAuthorBinding.bind(realtyPreviewDetailsRealtor);

      id = R.id.scrollRealtyPreviewDetails;
      NestedScrollView scrollRealtyPreviewDetails = ViewBindings.findChildViewById(rootView, id);
      if (scrollRealtyPreviewDetails == null) {
        break missingId;
      }

      id = R.id.toolbarRealtyPreviewDetails;
      MaterialToolbar toolbarRealtyPreviewDetails = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRealtyPreviewDetails == null) {
        break missingId;
      }

      id = R.id.tvPicturesCount;
      MaterialTextView tvPicturesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPicturesCount == null) {
        break missingId;
      }

      id = R.id.tvRealtyPreviewAddressAndUnit;
      MaterialTextView tvRealtyPreviewAddressAndUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyPreviewAddressAndUnit == null) {
        break missingId;
      }

      id = R.id.tvRealtyPreviewDetailsPrice;
      TwoValueText tvRealtyPreviewDetailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyPreviewDetailsPrice == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens here, only after all lookups have passed. The nested
      // binding objects are passed in place of the included views, in the same positions as the
      // fields.
      return new FragmentRealtyPreviewDetailsBinding((CoordinatorLayout) rootView,
          appBarRealtyPreviewDetails, btnRealtyPreviewDetailsBack,
          btnRealtyPreviewDetailsCurrencyNotUsd, btnRealtyPreviewDetailsCurrencyUsd,
          btnRealtyPreviewPublish, btnRealtyPreviewSaveDraft, btnRealtyPreviewUserRealty,
          containerRealtyPreviewRealtyPreviewControls, frameToolbarRealtyPreviewDetails,
          groupRealtyPreviewDetailsCurrencyToggle, pagerRealtyPreviewImages,
          binding_realtyPreviewDetailsBuilding, binding_realtyPreviewDetailsDescription,
          binding_realtyPreviewDetailsMainInfo, binding_realtyPreviewDetailsMap,
          realtyPreviewDetailsPrice, binding_realtyPreviewDetailsRealtor, scrollRealtyPreviewDetails,
          toolbarRealtyPreviewDetails, tvPicturesCount, tvRealtyPreviewAddressAndUnit,
          tvRealtyPreviewDetailsPrice);
    }
    // Example: suppose btnRealtyPreviewPublish is absent. The four lookups before it succeed, the
    // break leaves id equal to R.id.btnRealtyPreviewPublish, and getResourceName turns it into the
    // package:type/entry form. The message then names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so a caller that wants to recover from a layout lacking
    // these views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
