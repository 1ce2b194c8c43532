/*
 * Binds the draft-listing card layout to typed view fields. inflate expands the layout and passes
 * its root to bind. bind looks up eleven child views by id in a fixed order and stops at the first
 * one not found. When all are present, it wraps them with the root, cast to MaterialCardView, in a
 * binding whose getRoot returns that card. Otherwise it throws a NullPointerException carrying the
 * resource name of the missing id. The view fields are public and final, so callers use them
 * directly and they stay fixed for the binding's life.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class ItemProfileRealtyDraftBinding implements ViewBinding {
  /**
   * Private and only reachable through getRoot. It is the same object that was passed to bind.
   */
  private final MaterialCardView rootView;

  /**
   * Set only by the private constructor with a view bind has already found, so none of these view
   * fields is ever null.
   */
  public final MaterialButton btnItemProfileRealtyDetailsDelete;

  public final MaterialButton btnItemProfileRealtyDetailsEdit;

  public final MaterialButton btnItemProfileRealtyDetailsMarker;

  public final MaterialButton btnItemProfileRealtyDetailsPhotoCounter;

  public final MaterialButton btnItemProfileRealtyDetailsPublish;

  public final ShapeableImageView ivItemProfileRealtyDetails;

  public final MaterialTextView tvItemProfileRealtyDetailsAreaUnit;

  public final MaterialTextView tvItemProfileRealtyDetailsBuildingAddress;

  public final MaterialTextView tvItemProfileRealtyDetailsBuildingName;

  public final MaterialTextView tvItemProfileRealtyDetailsDate;

  public final MaterialTextView tvItemProfileRealtyDetailsPrice;

  /**
   * Private, so bind is the only way to create a binding. That guarantees every lookup succeeded
   * first.
   */
  private ItemProfileRealtyDraftBinding(MaterialCardView rootView,
      MaterialButton btnItemProfileRealtyDetailsDelete,
      MaterialButton btnItemProfileRealtyDetailsEdit,
      MaterialButton btnItemProfileRealtyDetailsMarker,
      MaterialButton btnItemProfileRealtyDetailsPhotoCounter,
      MaterialButton btnItemProfileRealtyDetailsPublish,
      ShapeableImageView ivItemProfileRealtyDetails,
      MaterialTextView tvItemProfileRealtyDetailsAreaUnit,
      MaterialTextView tvItemProfileRealtyDetailsBuildingAddress,
      MaterialTextView tvItemProfileRealtyDetailsBuildingName,
      MaterialTextView tvItemProfileRealtyDetailsDate,
      MaterialTextView tvItemProfileRealtyDetailsPrice) {
    this.rootView = rootView;
    this.btnItemProfileRealtyDetailsDelete = btnItemProfileRealtyDetailsDelete;
    this.btnItemProfileRealtyDetailsEdit = btnItemProfileRealtyDetailsEdit;
    this.btnItemProfileRealtyDetailsMarker = btnItemProfileRealtyDetailsMarker;
    this.btnItemProfileRealtyDetailsPhotoCounter = btnItemProfileRealtyDetailsPhotoCounter;
    this.btnItemProfileRealtyDetailsPublish = btnItemProfileRealtyDetailsPublish;
    this.ivItemProfileRealtyDetails = ivItemProfileRealtyDetails;
    this.tvItemProfileRealtyDetailsAreaUnit = tvItemProfileRealtyDetailsAreaUnit;
    this.tvItemProfileRealtyDetailsBuildingAddress = tvItemProfileRealtyDetailsBuildingAddress;
    this.tvItemProfileRealtyDetailsBuildingName = tvItemProfileRealtyDetailsBuildingName;
    this.tvItemProfileRealtyDetailsDate = tvItemProfileRealtyDetailsDate;
    this.tvItemProfileRealtyDetailsPrice = tvItemProfileRealtyDetailsPrice;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ItemProfileRealtyDraftBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attach. The root is returned detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  public static ItemProfileRealtyDraftBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater, with attachment kept false, so the root can receive
    // layout params from that parent. Adding it is then left to the explicit check below.
    View root = inflater.inflate(R.layout.item_profile_realty_draft, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it. The view
      // is added before bind runs, so it is already in the parent if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProfileRealtyDraftBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block. Control then lands on the error code
    // below with id still set to the view that was not found.
    missingId: {
      id = R.id.btnItemProfileRealtyDetailsDelete;
      // findChildViewById infers its return type from this variable. A view with this id but a
      // different class fails with a ClassCastException instead of a break.
      MaterialButton btnItemProfileRealtyDetailsDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnItemProfileRealtyDetailsDelete == null) {
        break missingId;
      }

      // Lookups run in a fixed order and only the first missing view is reported. If both the edit
      // button and the price text are absent, the error names the edit button.
      id = R.id.btnItemProfileRealtyDetailsEdit;
      MaterialButton btnItemProfileRealtyDetailsEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnItemProfileRealtyDetailsEdit == null) {
        break missingId;
      }

      id = R.id.btnItemProfileRealtyDetailsMarker;
      MaterialButton btnItemProfileRealtyDetailsMarker = ViewBindings.findChildViewById(rootView, id);
      if (btnItemProfileRealtyDetailsMarker == null) {
        break missingId;
      }

      id = R.id.btnItemProfileRealtyDetailsPhotoCounter;
      MaterialButton btnItemProfileRealtyDetailsPhotoCounter = ViewBindings.findChildViewById(rootView, id);
      if (btnItemProfileRealtyDetailsPhotoCounter == null) {
        break missingId;
      }

      id = R.id.btnItemProfileRealtyDetailsPublish;
      MaterialButton btnItemProfileRealtyDetailsPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnItemProfileRealtyDetailsPublish == null) {
        break missingId;
      }

      id = R.id.ivItemProfileRealtyDetails;
      ShapeableImageView ivItemProfileRealtyDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivItemProfileRealtyDetails == null) {
        break missingId;
      }

      id = R.id.tvItemProfileRealtyDetailsAreaUnit;
      MaterialTextView tvItemProfileRealtyDetailsAreaUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvItemProfileRealtyDetailsAreaUnit == null) {
        break missingId;
      }

      id = R.id.tvItemProfileRealtyDetailsBuildingAddress;
      MaterialTextView tvItemProfileRealtyDetailsBuildingAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvItemProfileRealtyDetailsBuildingAddress == null) {
        break missingId;
      }

      id = R.id.tvItemProfileRealtyDetailsBuildingName;
      MaterialTextView tvItemProfileRealtyDetailsBuildingName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemProfileRealtyDetailsBuildingName == null) {
        break missingId;
      }

      id = R.id.tvItemProfileRealtyDetailsDate;
      MaterialTextView tvItemProfileRealtyDetailsDate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemProfileRealtyDetailsDate == null) {
        break missingId;
      }

      id = R.id.tvItemProfileRealtyDetailsPrice;
      MaterialTextView tvItemProfileRealtyDetailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemProfileRealtyDetailsPrice == null) {
        break missingId;
      }

      // The root is cast only after all eleven children are found. A layout whose root is not a
      // MaterialCardView fails here with a ClassCastException.
      return new ItemProfileRealtyDraftBinding((MaterialCardView) rootView,
          btnItemProfileRealtyDetailsDelete, btnItemProfileRealtyDetailsEdit,
          btnItemProfileRealtyDetailsMarker, btnItemProfileRealtyDetailsPhotoCounter,
          btnItemProfileRealtyDetailsPublish, ivItemProfileRealtyDetails,
          tvItemProfileRealtyDetailsAreaUnit, tvItemProfileRealtyDetailsBuildingAddress,
          tvItemProfileRealtyDetailsBuildingName, tvItemProfileRealtyDetailsDate,
          tvItemProfileRealtyDetailsPrice);
    }
    // getResources().getResourceName returns the full "package:type/entry" form. A missing delete
    // button gives a name ending in "id/btnItemProfileRealtyDetailsDelete".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is this fixed prefix
    // followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
