/*
 * Keeps typed references to the views of the realty_add_step4 layout: fifteen child views plus the
 * ConstraintLayout root. The two static inflate overloads inflate that layout and pass the tree to
 * bind. bind looks up every child by ID in a fixed order and calls the private constructor only
 * when all of them are found. Otherwise it throws, naming the first ID that was absent. The
 * references cannot be reassigned after construction, so callers read the public final fields and
 * take the root from getRoot.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.InputTitledView;

/**
 * Holds references only and runs no view logic, so each field is exactly the view that bind found
 * under the matching ID inside this root.
 */
public final class RealtyAddStep4Binding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding root type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers and Groups are ConstraintLayout helpers rather than content views, yet bind treats
   * them as required, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierRealtyAddPhotos;

  @NonNull
  public final Barrier barrierRealtyAddPhotosFromDevice;

  @NonNull
  public final MaterialButton btnRealtyAddPhotoAdd;

  @NonNull
  public final MaterialCardView cardRealtyAddPhotoHint;

  @NonNull
  public final MaterialCardView cardRealtyAddVideoHint;

  @NonNull
  public final LinearLayout containerRealtyAddPhoto;

  /**
   * Setting a Group's visibility applies it to every view the Group references in the layout, so
   * the referenced views change together.
   */
  @NonNull
  public final Group groupRealtyAddPhotosGrid;

  @NonNull
  public final Group groupRealtyAddVideo;

  @NonNull
  public final InputTitledView inputRealtyAddVideoLink;

  @NonNull
  public final LinearLayout realtyAddStep4;

  /**
   * The step 5 and step 6 layouts use the same ID, but each binding resolves it only under its own
   * root, so these fields never point at another step's view.
   */
  @NonNull
  public final MaterialTextView realtyAddStepNum;

  @NonNull
  public final RecyclerView rvRealtyAddPhotosGrid;

  @NonNull
  public final MaterialTextView tvRealtyAddPhotoError;

  @NonNull
  public final MaterialTextView tvRealtyAddPhotoTitle;

  @NonNull
  public final MaterialTextView tvRealtyAddVideoTitle;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every parameter.
   */
  private RealtyAddStep4Binding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierRealtyAddPhotos, @NonNull Barrier barrierRealtyAddPhotosFromDevice,
      @NonNull MaterialButton btnRealtyAddPhotoAdd, @NonNull MaterialCardView cardRealtyAddPhotoHint,
      @NonNull MaterialCardView cardRealtyAddVideoHint,
      @NonNull LinearLayout containerRealtyAddPhoto, @NonNull Group groupRealtyAddPhotosGrid,
      @NonNull Group groupRealtyAddVideo, @NonNull InputTitledView inputRealtyAddVideoLink,
      @NonNull LinearLayout realtyAddStep4, @NonNull MaterialTextView realtyAddStepNum,
      @NonNull RecyclerView rvRealtyAddPhotosGrid, @NonNull MaterialTextView tvRealtyAddPhotoError,
      @NonNull MaterialTextView tvRealtyAddPhotoTitle,
      @NonNull MaterialTextView tvRealtyAddVideoTitle) {
    this.rootView = rootView;
    this.barrierRealtyAddPhotos = barrierRealtyAddPhotos;
    this.barrierRealtyAddPhotosFromDevice = barrierRealtyAddPhotosFromDevice;
    this.btnRealtyAddPhotoAdd = btnRealtyAddPhotoAdd;
    this.cardRealtyAddPhotoHint = cardRealtyAddPhotoHint;
    this.cardRealtyAddVideoHint = cardRealtyAddVideoHint;
    this.containerRealtyAddPhoto = containerRealtyAddPhoto;
    this.groupRealtyAddPhotosGrid = groupRealtyAddPhotosGrid;
    this.groupRealtyAddVideo = groupRealtyAddVideo;
    this.inputRealtyAddVideoLink = inputRealtyAddVideoLink;
    this.realtyAddStep4 = realtyAddStep4;
    this.realtyAddStepNum = realtyAddStepNum;
    this.rvRealtyAddPhotosGrid = rvRealtyAddPhotosGrid;
    this.tvRealtyAddPhotoError = tvRealtyAddPhotoError;
    this.tvRealtyAddPhotoTitle = tvRealtyAddPhotoTitle;
    this.tvRealtyAddVideoTitle = tvRealtyAddVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static RealtyAddStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealtyAddStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params for the
    // root, and the binding is built from the layout root rather than from the parent that inflate
    // returns when it attaches.
    View root = inflater.inflate(R.layout.realty_add_step4, parent, false);
    // A true flag requires a non-null parent, because with null this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before its lookup, so when a check fails and breaks out of the labeled
   * block, id still holds the ID that was not found. Lookups run in field order and stop at the
   * first miss. For example, if both btnRealtyAddPhotoAdd and cardRealtyAddPhotoHint are absent,
   * only the button's ID is reported.
   */
  @NonNull
  public static RealtyAddStep4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The only normal exit from this block is the return at its end, and every break lands on the
    // error path that follows it.
    missingId: {
      id = R.id.barrierRealtyAddPhotos;
      Barrier barrierRealtyAddPhotos = ViewBindings.findChildViewById(rootView, id);
      if (barrierRealtyAddPhotos == null) {
        break missingId;
      }

      id = R.id.barrierRealtyAddPhotosFromDevice;
      Barrier barrierRealtyAddPhotosFromDevice = ViewBindings.findChildViewById(rootView, id);
      if (barrierRealtyAddPhotosFromDevice == null) {
        break missingId;
      }

      id = R.id.btnRealtyAddPhotoAdd;
      MaterialButton btnRealtyAddPhotoAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyAddPhotoAdd == null) {
        break missingId;
      }

      id = R.id.cardRealtyAddPhotoHint;
      MaterialCardView cardRealtyAddPhotoHint = ViewBindings.findChildViewById(rootView, id);
      if (cardRealtyAddPhotoHint == null) {
        break missingId;
      }

      id = R.id.cardRealtyAddVideoHint;
      MaterialCardView cardRealtyAddVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (cardRealtyAddVideoHint == null) {
        break missingId;
      }

      id = R.id.containerRealtyAddPhoto;
      LinearLayout containerRealtyAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (containerRealtyAddPhoto == null) {
        break missingId;
      }

      id = R.id.groupRealtyAddPhotosGrid;
      Group groupRealtyAddPhotosGrid = ViewBindings.findChildViewById(rootView, id);
      if (groupRealtyAddPhotosGrid == null) {
        break missingId;
      }

      id = R.id.groupRealtyAddVideo;
      Group groupRealtyAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (groupRealtyAddVideo == null) {
        break missingId;
      }

      id = R.id.inputRealtyAddVideoLink;
      InputTitledView inputRealtyAddVideoLink = ViewBindings.findChildViewById(rootView, id);
      if (inputRealtyAddVideoLink == null) {
        break missingId;
      }

      id = R.id.realtyAddStep4;
      LinearLayout realtyAddStep4 = ViewBindings.findChildViewById(rootView, id);
      if (realtyAddStep4 == null) {
        break missingId;
      }

      id = R.id.realtyAddStepNum;
      MaterialTextView realtyAddStepNum = ViewBindings.findChildViewById(rootView, id);
      if (realtyAddStepNum == null) {
        break missingId;
      }

      id = R.id.rvRealtyAddPhotosGrid;
      RecyclerView rvRealtyAddPhotosGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvRealtyAddPhotosGrid == null) {
        break missingId;
      }

      id = R.id.tvRealtyAddPhotoError;
      MaterialTextView tvRealtyAddPhotoError = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddPhotoError == null) {
        break missingId;
      }

      id = R.id.tvRealtyAddPhotoTitle;
      MaterialTextView tvRealtyAddPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddPhotoTitle == null) {
        break missingId;
      }

      id = R.id.tvRealtyAddVideoTitle;
      MaterialTextView tvRealtyAddVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddVideoTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException even though every child was found.
      return new RealtyAddStep4Binding((ConstraintLayout) rootView, barrierRealtyAddPhotos,
          barrierRealtyAddPhotosFromDevice, btnRealtyAddPhotoAdd, cardRealtyAddPhotoHint,
          cardRealtyAddVideoHint, containerRealtyAddPhoto, groupRealtyAddPhotosGrid,
          groupRealtyAddVideo, inputRealtyAddVideoLink, realtyAddStep4, realtyAddStepNum,
          rvRealtyAddPhotosGrid, tvRealtyAddPhotoError, tvRealtyAddPhotoTitle,
          tvRealtyAddVideoTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // it throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a layout mismatch must catch NullPointerException, since that is
    // the type thrown here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
