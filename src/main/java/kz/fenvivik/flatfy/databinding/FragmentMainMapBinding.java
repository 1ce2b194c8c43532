/*
 * Binds the views of the map screen to typed final fields, including a nested binding for an
 * included failure-state layout. inflate creates the layout and passes the root to bind. bind
 * resolves seventeen ids in order, wraps one of them with StateFailureBinding.bind, and only then
 * builds the holder through the private constructor. The first absent id ends the lookup and is
 * reported by name in a NullPointerException, so a returned instance has no null field. The root
 * stays private and is handed out unchanged by getRoot.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.mapbox.maps.MapView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.UntouchableViewGroup;

public final class FragmentMainMapBinding implements ViewBinding {
  /**
   * The same view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnMapCurrentLocation;

  @NonNull
  public final MaterialButton btnMapFeedback;

  @NonNull
  public final MaterialButton btnMapFilter;

  @NonNull
  public final MaterialCardView cardMapSearch;

  @NonNull
  public final MaterialCardView cardMapToggleStyle;

  @NonNull
  public final Chip chipMainMapOfferRent;

  @NonNull
  public final Chip chipMainMapOfferSell;

  @NonNull
  public final ChipGroup chipMainMapOfferType;

  /**
   * Holds a binding object rather than a view, so the included layout's root and children are
   * reached through it.
   */
  @NonNull
  public final StateFailureBinding failureMap;

  @NonNull
  public final ImageView ivMapCompass;

  @NonNull
  public final ShapeableImageView ivMapToggleStyle;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final MaterialCardView mapCompass;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final MaterialTextView tvMapFilterCount;

  @NonNull
  public final MaterialTextView tvMapSearch;

  @NonNull
  public final UntouchableViewGroup viewMapUntouchable;

  /**
   * Only bind calls this, with every argument already resolved and non-null.
   */
  private FragmentMainMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnMapCurrentLocation, @NonNull MaterialButton btnMapFeedback,
      @NonNull MaterialButton btnMapFilter, @NonNull MaterialCardView cardMapSearch,
      @NonNull MaterialCardView cardMapToggleStyle, @NonNull Chip chipMainMapOfferRent,
      @NonNull Chip chipMainMapOfferSell, @NonNull ChipGroup chipMainMapOfferType,
      @NonNull StateFailureBinding failureMap, @NonNull ImageView ivMapCompass,
      @NonNull ShapeableImageView ivMapToggleStyle, @NonNull LottieAnimationView lottieLoading,
      @NonNull MaterialCardView mapCompass, @NonNull MapView mapView,
      @NonNull MaterialTextView tvMapFilterCount, @NonNull MaterialTextView tvMapSearch,
      @NonNull UntouchableViewGroup viewMapUntouchable) {
    this.rootView = rootView;
    this.btnMapCurrentLocation = btnMapCurrentLocation;
    this.btnMapFeedback = btnMapFeedback;
    this.btnMapFilter = btnMapFilter;
    this.cardMapSearch = cardMapSearch;
    this.cardMapToggleStyle = cardMapToggleStyle;
    this.chipMainMapOfferRent = chipMainMapOfferRent;
    this.chipMainMapOfferSell = chipMainMapOfferSell;
    this.chipMainMapOfferType = chipMainMapOfferType;
    this.failureMap = failureMap;
    this.ivMapCompass = ivMapCompass;
    this.ivMapToggleStyle = ivMapToggleStyle;
    this.lottieLoading = lottieLoading;
    this.mapCompass = mapCompass;
    this.mapView = mapView;
    this.tvMapFilterCount = tvMapFilterCount;
    this.tvMapSearch = tvMapSearch;
    this.viewMapUntouchable = viewMapUntouchable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are applied and the root is not
   * attached.
   */
  @NonNull
  public static FragmentMainMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself rather than the parent,
    // which bind requires. Attaching is done by addView below when requested.
    View root = inflater.inflate(R.layout.fragment_main_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step assigns id before its lookup, so a break always leaves id at the view that was not
   * found. For example, with mapView absent, id is R.id.mapView, and tvMapFilterCount, tvMapSearch
   * and viewMapUntouchable are never searched.
   */
  @NonNull
  public static FragmentMainMapBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.btnMapCurrentLocation;
      MaterialButton btnMapCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnMapCurrentLocation == null) {
        break missingId;
      }

      id = R.id.btnMapFeedback;
      MaterialButton btnMapFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnMapFeedback == null) {
        break missingId;
      }

      id = R.id.btnMapFilter;
      MaterialButton btnMapFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnMapFilter == null) {
        break missingId;
      }

      id = R.id.cardMapSearch;
      MaterialCardView cardMapSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardMapSearch == null) {
        break missingId;
      }

      id = R.id.cardMapToggleStyle;
      MaterialCardView cardMapToggleStyle = ViewBindings.findChildViewById(rootView, id);
      if (cardMapToggleStyle == null) {
        break missingId;
      }

      id = R.id.chipMainMapOfferRent;
      Chip chipMainMapOfferRent = ViewBindings.findChildViewById(rootView, id);
      if (chipMainMapOfferRent == null) {
        break missingId;
      }

      id = R.id.chipMainMapOfferSell;
      Chip chipMainMapOfferSell = ViewBindings.findChildViewById(rootView, id);
      if (chipMainMapOfferSell == null) {
        break missingId;
      }

      id = R.id.chipMainMapOfferType;
      ChipGroup chipMainMapOfferType = ViewBindings.findChildViewById(rootView, id);
      if (chipMainMapOfferType == null) {
        break missingId;
      }

      id = R.id.failureMap;
      // Looked up as a plain View because it is the root of an included layout; its own children
      // are resolved by StateFailureBinding.bind next.
      View failureMap = ViewBindings.findChildViewById(rootView, id);
      if (failureMap == null) {
        break missingId;
      }
      // Any exception raised inside this nested bind propagates directly from this call and never
      // passes through the missingId break, so the message below does not report it.
      StateFailureBinding binding_failureMap = StateFailureBinding.bind(failureMap);

      id = R.id.ivMapCompass;
      ImageView ivMapCompass = ViewBindings.findChildViewById(rootView, id);
      if (ivMapCompass == null) {
        break missingId;
      }

      id = R.id.ivMapToggleStyle;
      ShapeableImageView ivMapToggleStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivMapToggleStyle == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.mapCompass;
      MaterialCardView mapCompass = ViewBindings.findChildViewById(rootView, id);
      if (mapCompass == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tvMapFilterCount;
      MaterialTextView tvMapFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMapFilterCount == null) {
        break missingId;
      }

      id = R.id.tvMapSearch;
      MaterialTextView tvMapSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvMapSearch == null) {
        break missingId;
      }

      id = R.id.viewMapUntouchable;
      UntouchableViewGroup viewMapUntouchable = ViewBindings.findChildViewById(rootView, id);
      if (viewMapUntouchable == null) {
        break missingId;
      }

      // All seventeen lookups succeeded. binding_failureMap is stored here, not the raw failureMap
      // view, and a root that is not a ConstraintLayout throws ClassCastException at the cast.
      return new FragmentMainMapBinding((ConstraintLayout) rootView, btnMapCurrentLocation,
          btnMapFeedback, btnMapFilter, cardMapSearch, cardMapToggleStyle, chipMainMapOfferRent,
          chipMainMapOfferSell, chipMainMapOfferType, binding_failureMap, ivMapCompass,
          ivMapToggleStyle, lottieLoading, mapCompass, mapView, tvMapFilterCount, tvMapSearch,
          viewMapUntouchable);
    }
    // Runs only after a break; getResourceName formats id as package:type/entry for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
