/*
 * Binds the published-listing card layout to typed view fields in the same way as the draft
 * binding. Here there are ten children: marker, photo counter, share and unpublish buttons, an
 * image, and five text views. inflate expands the layout and passes its root to bind, which finds
 * each child by id in order. bind builds the binding only when every child exists, and otherwise
 * throws a NullPointerException naming the first missing id. getRoot hands back the card root cast
 * from the inflated view.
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

public final class ItemProfileRealtyPublishedBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the exact view given to bind, cast to MaterialCardView.
   */
  private final MaterialCardView rootView;

  /**
   * All public view fields are final and receive views bind has already confirmed, so callers can
   * use them without null checks.
   */
  public final MaterialButton btnItemProfileRealtyDetailsMarker;

  public final MaterialButton btnItemProfileRealtyDetailsPhotoCounter;

  public final MaterialButton btnItemProfileRealtyDetailsShare;

  public final MaterialButton btnItemProfileRealtyDetailsUnpublish;

  public final ShapeableImageView ivItemProfileRealtyDetails;

  public final MaterialTextView tvItemProfileRealtyDetailsAreaUnit;

  public final MaterialTextView tvItemProfileRealtyDetailsBuildingAddress;

  public final MaterialTextView tvItemProfileRealtyDetailsBuildingName;

  public final MaterialTextView tvItemProfileRealtyDetailsDate;

  public final MaterialTextView tvItemProfileRealtyDetailsPrice;

  /**
   * Private, so bind is the only way to create a binding. Instances therefore exist only after all
   * ten lookups succeed.
   */
  private ItemProfileRealtyPublishedBinding(MaterialCardView rootView,
      MaterialButton btnItemProfileRealtyDetailsMarker,
      MaterialButton btnItemProfileRealtyDetailsPhotoCounter,
      MaterialButton btnItemProfileRealtyDetailsShare,
      MaterialButton btnItemProfileRealtyDetailsUnpublish,
      ShapeableImageView ivItemProfileRealtyDetails,
      MaterialTextView tvItemProfileRealtyDetailsAreaUnit,
      MaterialTextView tvItemProfileRealtyDetailsBuildingAddress,
      MaterialTextView tvItemProfileRealtyDetailsBuildingName,
      MaterialTextView tvItemProfileRealtyDetailsDate,
      MaterialTextView tvItemProfileRealtyDetailsPrice) {
    this.rootView = rootView;
    this.btnItemProfileRealtyDetailsMarker = btnItemProfileRealtyDetailsMarker;
    this.btnItemProfileRealtyDetailsPhotoCounter = btnItemProfileRealtyDetailsPhotoCounter;
    this.btnItemProfileRealtyDetailsShare = btnItemProfileRealtyDetailsShare;
    this.btnItemProfileRealtyDetailsUnpublish = btnItemProfileRealtyDetailsUnpublish;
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

  public static ItemProfileRealtyPublishedBinding inflate(LayoutInflater inflater) {
    // Produces a detached root with no parent layout params. The null parent is safe here because
    // attachToParent is false, so addView is never reached.
    return inflate(inflater, null, false);
  }

  public static ItemProfileRealtyPublishedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take that parent's layout
    // params. Whether it is added is decided by the flag below.
    View root = inflater.inflate(R.layout.item_profile_realty_published, parent, false);
    if (attachToParent) {
      // Passing true with a null parent fails on addView. Because the add happens before bind, a
      // root whose bind then throws is still left in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProfileRealtyPublishedBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break from this labeled block skips the return. id then holds the lookup that found
    // nothing, which the error code below reads.
    missingId: {
      id = R.id.btnItemProfileRealtyDetailsMarker;
      // The generic return type is taken from this variable. A view with this id but another class
      // throws a ClassCastException rather than taking the break.
      MaterialButton btnItemProfileRealtyDetailsMarker = ViewBindings.findChildViewById(rootView, id);
      if (btnItemProfileRealtyDetailsMarker == null) {
        break missingId;
      }

      id = R.id.btnItemProfileRealtyDetailsPhotoCounter;
      MaterialButton btnItemProfileRealtyDetailsPhotoCounter = ViewBindings.findChildViewById(rootView, id);
      if (btnItemProfileRealtyDetailsPhotoCounter == null) {
        break missingId;
      }

      // Because lookups stop at the first gap, only one missing view is ever named. With share and
      // date both absent, the message names share.
      id = R.id.btnItemProfileRealtyDetailsShare;
      MaterialButton btnItemProfileRealtyDetailsShare = ViewBindings.findChildViewById(rootView, id);
      if (btnItemProfileRealtyDetailsShare == null) {
        break missingId;
      }

      id = R.id.btnItemProfileRealtyDetailsUnpublish;
      MaterialButton btnItemProfileRealtyDetailsUnpublish = ViewBindings.findChildViewById(rootView, id);
      if (btnItemProfileRealtyDetailsUnpublish == null) {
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

      // The root is cast only after all ten children are found. A layout rooted in something other
      // than MaterialCardView throws a ClassCastException at this point.
      return new ItemProfileRealtyPublishedBinding((MaterialCardView) rootView,
          btnItemProfileRealtyDetailsMarker, btnItemProfileRealtyDetailsPhotoCounter,
          btnItemProfileRealtyDetailsShare, btnItemProfileRealtyDetailsUnpublish,
          ivItemProfileRealtyDetails, tvItemProfileRealtyDetailsAreaUnit,
          tvItemProfileRealtyDetailsBuildingAddress, tvItemProfileRealtyDetailsBuildingName,
          tvItemProfileRealtyDetailsDate, tvItemProfileRealtyDetailsPrice);
    }
    // getResourceName yields the "package:type/entry" form. A missing unpublish button gives a
    // name ending in "id/btnItemProfileRealtyDetailsUnpublish".
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException whose message joins the fixed prefix and the resolved
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
