/*
 * Wraps the inflated item_building_onboard layout, a MaterialCardView root, and exposes eight of
 * its child views as typed final fields so callers do not look them up by id. Both inflate
 * overloads end in bind. bind searches below the root for each child in a fixed order and stops at
 * the first one it cannot find, throwing an exception with that view's resource name. The
 * constructor runs only once all eight are found, so one binding stays tied to one view tree for
 * its whole life.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

/**
 * Every public field is assigned once in the constructor and is non-null, because bind calls the
 * constructor only after every lookup has succeeded.
 */
public final class ItemBuildingOnboardBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as the concrete MaterialCardView type rather than as a
   * plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnBuildingItemFavorite;

  @NonNull
  public final MaterialButton btnItemBuildingOnBoardCurrencyNotUsd;

  @NonNull
  public final MaterialButton btnItemBuildingOnBoardCurrencyUsd;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, but bind still
   * requires it under its id like any visible widget.
   */
  @NonNull
  public final Group groupItemBuildingOnBoardCurrencyToggle;

  @NonNull
  public final ImageView ivItemBuildingOnBoard;

  @NonNull
  public final LottieAnimationView lottieFavorite;

  @NonNull
  public final MaterialTextView tvItemBuildingOnBoardName;

  @NonNull
  public final MaterialTextView tvItemBuildingOnBoardPrice;

  /**
   * Private, so bind is the only way to get an instance, and bind passes no null argument.
   */
  private ItemBuildingOnboardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnBuildingItemFavorite,
      @NonNull MaterialButton btnItemBuildingOnBoardCurrencyNotUsd,
      @NonNull MaterialButton btnItemBuildingOnBoardCurrencyUsd,
      @NonNull Group groupItemBuildingOnBoardCurrencyToggle, @NonNull ImageView ivItemBuildingOnBoard,
      @NonNull LottieAnimationView lottieFavorite, @NonNull MaterialTextView tvItemBuildingOnBoardName,
      @NonNull MaterialTextView tvItemBuildingOnBoardPrice) {
    this.rootView = rootView;
    this.btnBuildingItemFavorite = btnBuildingItemFavorite;
    this.btnItemBuildingOnBoardCurrencyNotUsd = btnItemBuildingOnBoardCurrencyNotUsd;
    this.btnItemBuildingOnBoardCurrencyUsd = btnItemBuildingOnBoardCurrencyUsd;
    this.groupItemBuildingOnBoardCurrencyToggle = groupItemBuildingOnBoardCurrencyToggle;
    this.ivItemBuildingOnBoard = ivItemBuildingOnBoard;
    this.lottieFavorite = lottieFavorite;
    this.tvItemBuildingOnBoardName = tvItemBuildingOnBoardName;
    this.tvItemBuildingOnBoardPrice = tvItemBuildingOnBoardPrice;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuildingOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes produce no LayoutParams until the
    // card is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuildingOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so that the inflater returns the card
    // and not the parent. The parent only supplies LayoutParams, and bind receives the card
    // itself.
    View root = inflater.inflate(R.layout.item_building_onboard, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuildingOnboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the earliest one is reported.
      // For example, if only lottieFavorite is absent, five lookups succeed, id holds
      // R.id.lottieFavorite at the break, and the message names that view.
      id = R.id.btnBuildingItemFavorite;
      MaterialButton btnBuildingItemFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingItemFavorite == null) {
        break missingId;
      }

      id = R.id.btnItemBuildingOnBoardCurrencyNotUsd;
      MaterialButton btnItemBuildingOnBoardCurrencyNotUsd = ViewBindings.findChildViewById(rootView, id);
      if (btnItemBuildingOnBoardCurrencyNotUsd == null) {
        break missingId;
      }

      id = R.id.btnItemBuildingOnBoardCurrencyUsd;
      MaterialButton btnItemBuildingOnBoardCurrencyUsd = ViewBindings.findChildViewById(rootView, id);
      if (btnItemBuildingOnBoardCurrencyUsd == null) {
        break missingId;
      }

      id = R.id.groupItemBuildingOnBoardCurrencyToggle;
      Group groupItemBuildingOnBoardCurrencyToggle = ViewBindings.findChildViewById(rootView, id);
      if (groupItemBuildingOnBoardCurrencyToggle == null) {
        break missingId;
      }

      id = R.id.ivItemBuildingOnBoard;
      ImageView ivItemBuildingOnBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBuildingOnBoard == null) {
        break missingId;
      }

      id = R.id.lottieFavorite;
      LottieAnimationView lottieFavorite = ViewBindings.findChildViewById(rootView, id);
      if (lottieFavorite == null) {
        break missingId;
      }

      id = R.id.tvItemBuildingOnBoardName;
      MaterialTextView tvItemBuildingOnBoardName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBuildingOnBoardName == null) {
        break missingId;
      }

      id = R.id.tvItemBuildingOnBoardPrice;
      MaterialTextView tvItemBuildingOnBoardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBuildingOnBoardPrice == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a MaterialCardView; any other root type
      // fails here with ClassCastException.
      return new ItemBuildingOnboardBinding((MaterialCardView) rootView, btnBuildingItemFavorite,
          btnItemBuildingOnBoardCurrencyNotUsd, btnItemBuildingOnBoardCurrencyUsd,
          groupItemBuildingOnBoardCurrencyToggle, ivItemBuildingOnBoard, lottieFavorite,
          tvItemBuildingOnBoardName, tvItemBuildingOnBoardPrice);
    }
    // Reached only through a break, when id holds the missing view's id. getResourceName turns it
    // into package:type/entry form, so the error names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
