/*
 * Binds the item_building_construction_multiple layout, a card whose two children are a
 * RecyclerView and a text view, into one object with direct references to them. The inflate
 * overloads build the tree and pass its root to bind, which finds both children below the root and
 * either returns the binding or throws a NullPointerException naming the first missing id.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class ItemBuildingConstructionMultipleBinding implements ViewBinding {
  /**
   * Root card; bind casts the given view to MaterialCardView, so a tree whose top is another type
   * throws ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Only the view reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvItemBuildingDetailsConstructionStateNested;

  @NonNull
  public final MaterialTextView tvItemBuildingDetailsConstructionExpand;

  private ItemBuildingConstructionMultipleBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView rvItemBuildingDetailsConstructionStateNested,
      @NonNull MaterialTextView tvItemBuildingDetailsConstructionExpand) {
    this.rootView = rootView;
    this.rvItemBuildingDetailsConstructionStateNested = rvItemBuildingDetailsConstructionStateNested;
    this.tvItemBuildingDetailsConstructionExpand = tvItemBuildingDetailsConstructionExpand;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuildingConstructionMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuildingConstructionMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below rather than in the inflater, so the returned view is
    // the card itself; a true flag with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.item_building_construction_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuildingConstructionMultipleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // The RecyclerView is checked first, so if both children are missing the message names
    // rvItemBuildingDetailsConstructionStateNested.
    missingId: {
      id = R.id.rvItemBuildingDetailsConstructionStateNested;
      RecyclerView rvItemBuildingDetailsConstructionStateNested = ViewBindings.findChildViewById(rootView, id);
      if (rvItemBuildingDetailsConstructionStateNested == null) {
        break missingId;
      }

      id = R.id.tvItemBuildingDetailsConstructionExpand;
      MaterialTextView tvItemBuildingDetailsConstructionExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBuildingDetailsConstructionExpand == null) {
        break missingId;
      }

      return new ItemBuildingConstructionMultipleBinding((MaterialCardView) rootView,
          rvItemBuildingDetailsConstructionStateNested, tvItemBuildingDetailsConstructionExpand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
