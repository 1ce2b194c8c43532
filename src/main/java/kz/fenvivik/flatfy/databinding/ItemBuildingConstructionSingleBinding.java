/*
 * Binds the item_building_construction_single layout, whose root is a MaterialCardView, into one
 * object with final references to its eight children: a progress card, a constraint Group, a
 * linear progress indicator and five text views. The inflate overloads produce the view tree and
 * pass its root to bind. bind alone calls the private constructor, after finding every child in a
 * fixed order, and otherwise throws, naming the first missing id. Its fields and lookup order
 * match ItemBuildingConstructionMultipleSingleBinding, so code written against the fields can
 * handle both, while getRoot here returns a card rather than a ConstraintLayout.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class ItemBuildingConstructionSingleBinding implements ViewBinding {
  /**
   * bind casts the passed view to MaterialCardView; the root and
   * cardProgressItemBuildingConstruction are separate card views, since the child lookup searches
   * only below the root.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardProgressItemBuildingConstruction;

  /**
   * The library applies a Group's visibility to the views it references; this class does not set
   * which views those are.
   */
  @NonNull
  public final Group groupItemBuildingConstructionProgress;

  @NonNull
  public final LinearProgressIndicator progressItemBuildingConstruction;

  @NonNull
  public final MaterialTextView tvItemBuildingConstructionEnd;

  @NonNull
  public final MaterialTextView tvItemBuildingConstructionFloors;

  @NonNull
  public final MaterialTextView tvItemBuildingConstructionQueue;

  @NonNull
  public final MaterialTextView tvItemBuildingConstructionStart;

  @NonNull
  public final MaterialTextView tvItemBuildingConstructionStatus;

  /**
   * Private, so every instance comes from bind with all nine references non-null.
   */
  private ItemBuildingConstructionSingleBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardProgressItemBuildingConstruction,
      @NonNull Group groupItemBuildingConstructionProgress,
      @NonNull LinearProgressIndicator progressItemBuildingConstruction,
      @NonNull MaterialTextView tvItemBuildingConstructionEnd,
      @NonNull MaterialTextView tvItemBuildingConstructionFloors,
      @NonNull MaterialTextView tvItemBuildingConstructionQueue,
      @NonNull MaterialTextView tvItemBuildingConstructionStart,
      @NonNull MaterialTextView tvItemBuildingConstructionStatus) {
    this.rootView = rootView;
    this.cardProgressItemBuildingConstruction = cardProgressItemBuildingConstruction;
    this.groupItemBuildingConstructionProgress = groupItemBuildingConstructionProgress;
    this.progressItemBuildingConstruction = progressItemBuildingConstruction;
    this.tvItemBuildingConstructionEnd = tvItemBuildingConstructionEnd;
    this.tvItemBuildingConstructionFloors = tvItemBuildingConstructionFloors;
    this.tvItemBuildingConstructionQueue = tvItemBuildingConstructionQueue;
    this.tvItemBuildingConstructionStart = tvItemBuildingConstructionStart;
    this.tvItemBuildingConstructionStatus = tvItemBuildingConstructionStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuildingConstructionSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, for callers that place getRoot themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuildingConstructionSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the card itself; when attachToParent is true,
    // addView attaches it, and a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_building_construction_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuildingConstructionSingleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Each check writes id before its lookup, so a break leaves id on the failing one; for
    // example, a layout with no progress indicator passes the card and Group checks and then
    // reports progressItemBuildingConstruction.
    missingId: {
      id = R.id.cardProgressItemBuildingConstruction;
      MaterialCardView cardProgressItemBuildingConstruction = ViewBindings.findChildViewById(rootView, id);
      if (cardProgressItemBuildingConstruction == null) {
        break missingId;
      }

      id = R.id.groupItemBuildingConstructionProgress;
      Group groupItemBuildingConstructionProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupItemBuildingConstructionProgress == null) {
        break missingId;
      }

      id = R.id.progressItemBuildingConstruction;
      LinearProgressIndicator progressItemBuildingConstruction = ViewBindings.findChildViewById(rootView, id);
      if (progressItemBuildingConstruction == null) {
        break missingId;
      }

      id = R.id.tvItemBuildingConstructionEnd;
      MaterialTextView tvItemBuildingConstructionEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBuildingConstructionEnd == null) {
        break missingId;
      }

      id = R.id.tvItemBuildingConstructionFloors;
      MaterialTextView tvItemBuildingConstructionFloors = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBuildingConstructionFloors == null) {
        break missingId;
      }

      id = R.id.tvItemBuildingConstructionQueue;
      MaterialTextView tvItemBuildingConstructionQueue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBuildingConstructionQueue == null) {
        break missingId;
      }

      id = R.id.tvItemBuildingConstructionStart;
      MaterialTextView tvItemBuildingConstructionStart = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBuildingConstructionStart == null) {
        break missingId;
      }

      id = R.id.tvItemBuildingConstructionStatus;
      MaterialTextView tvItemBuildingConstructionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBuildingConstructionStatus == null) {
        break missingId;
      }

      // Reached only with all eight children found; a root that is not a card still fails here
      // with ClassCastException.
      return new ItemBuildingConstructionSingleBinding((MaterialCardView) rootView,
          cardProgressItemBuildingConstruction, groupItemBuildingConstructionProgress,
          progressItemBuildingConstruction, tvItemBuildingConstructionEnd,
          tvItemBuildingConstructionFloors, tvItemBuildingConstructionQueue,
          tvItemBuildingConstructionStart, tvItemBuildingConstructionStatus);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
