/*
 * Binds the item_building_construction_multiple_single layout into one object of final fields: a
 * ConstraintLayout root holding a progress card, a constraint Group, a linear progress indicator
 * and five text views. Both inflate overloads create the tree and pass its root to bind, which
 * alone calls the private constructor after resolving all eight children in a fixed order. It
 * looks up the same eight ids, in the same order, as ItemBuildingConstructionSingleBinding. The
 * two differ only in the root type each casts to and returns from getRoot.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class ItemBuildingConstructionMultipleSingleBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a root of another type throws
   * ClassCastException even when all the children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardProgressItemBuildingConstruction;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling it can
   * hide several views at once; this class does not set which views those are.
   */
  @NonNull
  public final Group groupItemBuildingConstructionProgress;

  /**
   * Held as a LinearProgressIndicator, so callers can set its progress directly; this class sets
   * no value.
   */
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
   * Private; only bind constructs it, and only after checking every argument for null.
   */
  private ItemBuildingConstructionMultipleSingleBinding(@NonNull ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuildingConstructionMultipleSingleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters of the XML root are not resolved against a container,
    // and the caller must add getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuildingConstructionMultipleSingleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root that bind expects; when
    // attaching is asked for, it happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_building_construction_multiple_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuildingConstructionMultipleSingleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, a layout missing
    // both the Group and tvItemBuildingConstructionStatus reports only the Group, because its
    // check comes second and the status check is never reached.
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

      // All eight lookups have succeeded here; the root cast is the last step that can fail.
      return new ItemBuildingConstructionMultipleSingleBinding((ConstraintLayout) rootView,
          cardProgressItemBuildingConstruction, groupItemBuildingConstructionProgress,
          progressItemBuildingConstruction, tvItemBuildingConstructionEnd,
          tvItemBuildingConstructionFloors, tvItemBuildingConstructionQueue,
          tvItemBuildingConstructionStart, tvItemBuildingConstructionStatus);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
