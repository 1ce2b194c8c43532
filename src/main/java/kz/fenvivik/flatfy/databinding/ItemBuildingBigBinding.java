/*
 * Holds direct references to the child views of the item_building_big layout, so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind is the only place instances are created: it resolves each child id in a fixed order,
 * then either returns a binding with every field filled or throws, naming the first id it could
 * not find. The fields are final and set once, so a binding stays tied to the one view tree it was
 * built from.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton;
import kz.fenvivik.flatfy.ui.common.components.ui.UserRealtyButton;

public final class ItemBuildingBigBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the passed view to ConstraintLayout, so
   * a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns the lookup result to this exact custom type, so a view with the right id but a
   * different class throws ClassCastException instead of reaching this field.
   */
  @NonNull
  public final FavoriteButton btnBuildingItemFavorite;

  @NonNull
  public final UserRealtyButton btnBuildingItemUserRealty;

  @NonNull
  public final MaterialCardView cardBuildingItemRenders;

  /**
   * The pager and the tab strip are only bound here; this class does not connect them to each
   * other.
   */
  @NonNull
  public final ViewPager2 pagerBuildingItemRenders;

  @NonNull
  public final TabLayout tabLinesIndicator;

  @NonNull
  public final MaterialTextView tvBuildingItemAddress;

  @NonNull
  public final MaterialTextView tvBuildingItemDeveloper;

  @NonNull
  public final MaterialTextView tvBuildingItemPrice;

  @NonNull
  public final MaterialTextView tvBuildingItemTitle;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once built.
   */
  private ItemBuildingBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull FavoriteButton btnBuildingItemFavorite,
      @NonNull UserRealtyButton btnBuildingItemUserRealty,
      @NonNull MaterialCardView cardBuildingItemRenders, @NonNull ViewPager2 pagerBuildingItemRenders,
      @NonNull TabLayout tabLinesIndicator, @NonNull MaterialTextView tvBuildingItemAddress,
      @NonNull MaterialTextView tvBuildingItemDeveloper,
      @NonNull MaterialTextView tvBuildingItemPrice, @NonNull MaterialTextView tvBuildingItemTitle) {
    this.rootView = rootView;
    this.btnBuildingItemFavorite = btnBuildingItemFavorite;
    this.btnBuildingItemUserRealty = btnBuildingItemUserRealty;
    this.cardBuildingItemRenders = cardBuildingItemRenders;
    this.pagerBuildingItemRenders = pagerBuildingItemRenders;
    this.tabLinesIndicator = tabLinesIndicator;
    this.tvBuildingItemAddress = tvBuildingItemAddress;
    this.tvBuildingItemDeveloper = tvBuildingItemDeveloper;
    this.tvBuildingItemPrice = tvBuildingItemPrice;
    this.tvBuildingItemTitle = tvBuildingItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuildingBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout parameters of the XML root are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuildingBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing even when attachToParent is true, so inflate returns the
    // layout's own root rather than the parent, and bind finds the children under it; a non-null
    // parent is still used to build layout parameters.
    View root = inflater.inflate(R.layout.item_building_big, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuildingBigBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Each lookup sets id first and breaks out on null, so the throw below reports the first
    // missing view in this order; for example, if only tvBuildingItemPrice is absent, the first
    // seven checks pass and the message ends with a name like package:id/tvBuildingItemPrice.
    missingId: {
      id = R.id.btnBuildingItemFavorite;
      FavoriteButton btnBuildingItemFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingItemFavorite == null) {
        break missingId;
      }

      id = R.id.btnBuildingItemUserRealty;
      UserRealtyButton btnBuildingItemUserRealty = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingItemUserRealty == null) {
        break missingId;
      }

      id = R.id.cardBuildingItemRenders;
      MaterialCardView cardBuildingItemRenders = ViewBindings.findChildViewById(rootView, id);
      if (cardBuildingItemRenders == null) {
        break missingId;
      }

      id = R.id.pagerBuildingItemRenders;
      ViewPager2 pagerBuildingItemRenders = ViewBindings.findChildViewById(rootView, id);
      if (pagerBuildingItemRenders == null) {
        break missingId;
      }

      id = R.id.tabLinesIndicator;
      TabLayout tabLinesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabLinesIndicator == null) {
        break missingId;
      }

      id = R.id.tvBuildingItemAddress;
      MaterialTextView tvBuildingItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingItemAddress == null) {
        break missingId;
      }

      id = R.id.tvBuildingItemDeveloper;
      MaterialTextView tvBuildingItemDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingItemDeveloper == null) {
        break missingId;
      }

      id = R.id.tvBuildingItemPrice;
      MaterialTextView tvBuildingItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingItemPrice == null) {
        break missingId;
      }

      id = R.id.tvBuildingItemTitle;
      MaterialTextView tvBuildingItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingItemTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new ItemBuildingBigBinding((ConstraintLayout) rootView, btnBuildingItemFavorite,
          btnBuildingItemUserRealty, cardBuildingItemRenders, pagerBuildingItemRenders,
          tabLinesIndicator, tvBuildingItemAddress, tvBuildingItemDeveloper,
          tvBuildingItemPrice, tvBuildingItemTitle);
    }
    // Runs only after a break. The label and this local can share the name missingId because Java
    // keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
