/*
 * Gives typed access to the views of the map object layout: a MapView plus a card, an image, two
 * text views, a divider and a button. inflate builds R.layout.fragment_map_object and hands its
 * root to bind; bind can also be called on a view inflated elsewhere. bind checks the seven child
 * ids in order, stops at the first missing one and throws a NullPointerException naming it.
 * Otherwise it stores every view in a final field through the private constructor.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.mapbox.maps.MapView;

import kz.fenvivik.flatfy.R;

public final class FragmentMapObjectBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout only after all seven lookups succeed. The root is not a
   * public field and is reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnMapObjectTooltipClose;

  @NonNull
  public final MaterialCardView containerMapObjectTooltip;

  @NonNull
  public final View dividerMapObjectTooltip;

  @NonNull
  public final ShapeableImageView ivMapObjectTooltip;

  /**
   * Found by id like the other views. Nothing in this class configures the map, so any setup of it
   * happens outside this class.
   */
  @NonNull
  public final MapView mapObject;

  @NonNull
  public final MaterialTextView tvMapObjectTooltipSubtitle;

  @NonNull
  public final MaterialTextView tvMapObjectTooltipTitle;

  /**
   * Private, so instances come only from bind, which passes each view only after its null check.
   */
  private FragmentMapObjectBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnMapObjectTooltipClose,
      @NonNull MaterialCardView containerMapObjectTooltip,
      @NonNull View dividerMapObjectTooltip, @NonNull ShapeableImageView ivMapObjectTooltip,
      @NonNull MapView mapObject, @NonNull MaterialTextView tvMapObjectTooltipSubtitle,
      @NonNull MaterialTextView tvMapObjectTooltipTitle) {
    this.rootView = rootView;
    this.btnMapObjectTooltipClose = btnMapObjectTooltipClose;
    this.containerMapObjectTooltip = containerMapObjectTooltip;
    this.dividerMapObjectTooltip = dividerMapObjectTooltip;
    this.ivMapObjectTooltip = ivMapObjectTooltip;
    this.mapObject = mapObject;
    this.tvMapObjectTooltipSubtitle = tvMapObjectTooltipSubtitle;
    this.tvMapObjectTooltipTitle = tvMapObjectTooltipTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   * Inflating with false and adding the view by hand keeps the inflated root, not parent, as the
   * value given to bind.
   */
  @NonNull
  public static FragmentMapObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById on the given root. A null result sends control
   * to the shared failure exit after the labeled block.
   */
  @NonNull
  public static FragmentMapObjectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnMapObjectTooltipClose;
      MaterialButton btnMapObjectTooltipClose = ViewBindings.findChildViewById(rootView, id);
      if (btnMapObjectTooltipClose == null) {
        break missingId;
      }

      id = R.id.containerMapObjectTooltip;
      MaterialCardView containerMapObjectTooltip = ViewBindings.findChildViewById(rootView, id);
      if (containerMapObjectTooltip == null) {
        break missingId;
      }

      id = R.id.dividerMapObjectTooltip;
      View dividerMapObjectTooltip = ViewBindings.findChildViewById(rootView, id);
      if (dividerMapObjectTooltip == null) {
        break missingId;
      }

      id = R.id.ivMapObjectTooltip;
      ShapeableImageView ivMapObjectTooltip = ViewBindings.findChildViewById(rootView, id);
      if (ivMapObjectTooltip == null) {
        break missingId;
      }

      id = R.id.mapObject;
      MapView mapObject = ViewBindings.findChildViewById(rootView, id);
      if (mapObject == null) {
        break missingId;
      }

      id = R.id.tvMapObjectTooltipSubtitle;
      MaterialTextView tvMapObjectTooltipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapObjectTooltipSubtitle == null) {
        break missingId;
      }

      id = R.id.tvMapObjectTooltipTitle;
      MaterialTextView tvMapObjectTooltipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapObjectTooltipTitle == null) {
        break missingId;
      }

      // Reached only when none of the seven lookups returned null.
      return new FragmentMapObjectBinding((FrameLayout) rootView, btnMapObjectTooltipClose,
          containerMapObjectTooltip, dividerMapObjectTooltip, ivMapObjectTooltip, mapObject,
          tvMapObjectTooltipSubtitle, tvMapObjectTooltipTitle);
    }
    // id still holds the id of the failed lookup. For example, if the fifth check breaks, id is
    // R.id.mapObject and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
