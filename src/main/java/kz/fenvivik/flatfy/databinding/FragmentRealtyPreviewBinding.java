/*
 * Provides typed access to the fragment_realty_preview layout, rooted at a NestedScrollView, with
 * two buttons, two text views and a nested listing layout that gets its own
 * ItemApartmentBigBinding. Both inflate paths end in bind, which also serves views inflated
 * elsewhere. bind resolves the children in order, wrapping the nested listing as soon as its root
 * is found, and constructs the binding only after the last lookup succeeds. A missing child stops
 * the chain, and its resource name goes into a NullPointerException.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentRealtyPreviewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnRealtyPreview;

  @NonNull
  public final MaterialButton btnRealtyPreviewClearAll;

  /**
   * Holds a child binding instead of a plain view, so callers reach the listing's inner views
   * through layoutRealtyPreviewListing.
   */
  @NonNull
  public final ItemApartmentBigBinding layoutRealtyPreviewListing;

  @NonNull
  public final MaterialTextView tvRealtyPreviewTitle;

  @NonNull
  public final MaterialTextView tvRealtyPreviewUnavailable;

  private FragmentRealtyPreviewBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnRealtyPreview, @NonNull MaterialButton btnRealtyPreviewClearAll,
      @NonNull ItemApartmentBigBinding layoutRealtyPreviewListing,
      @NonNull MaterialTextView tvRealtyPreviewTitle,
      @NonNull MaterialTextView tvRealtyPreviewUnavailable) {
    this.rootView = rootView;
    this.btnRealtyPreview = btnRealtyPreview;
    this.btnRealtyPreviewClearAll = btnRealtyPreviewClearAll;
    this.layoutRealtyPreviewListing = layoutRealtyPreviewListing;
    this.tvRealtyPreviewTitle = tvRealtyPreviewTitle;
    this.tvRealtyPreviewUnavailable = tvRealtyPreviewUnavailable;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealtyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealtyPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; attachment happens in the
    // branch below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_realty_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealtyPreviewBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btnRealtyPreview;
      MaterialButton btnRealtyPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyPreview == null) {
        break missingId;
      }

      id = R.id.btnRealtyPreviewClearAll;
      MaterialButton btnRealtyPreviewClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyPreviewClearAll == null) {
        break missingId;
      }

      id = R.id.layoutRealtyPreviewListing;
      // Fetched as a plain View because only its presence is checked here; its inner views are
      // left to ItemApartmentBigBinding.bind on the next line.
      View layoutRealtyPreviewListing = ViewBindings.findChildViewById(rootView, id);
      if (layoutRealtyPreviewListing == null) {
        break missingId;
      }
      // The nested binding is built before tvRealtyPreviewTitle is looked up, so it is created
      // even when a later lookup then fails and throws.
      ItemApartmentBigBinding binding_layoutRealtyPreviewListing = ItemApartmentBigBinding.bind(layoutRealtyPreviewListing);

      id = R.id.tvRealtyPreviewTitle;
      MaterialTextView tvRealtyPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyPreviewTitle == null) {
        break missingId;
      }

      id = R.id.tvRealtyPreviewUnavailable;
      MaterialTextView tvRealtyPreviewUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyPreviewUnavailable == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a NestedScrollView raises
      // ClassCastException here.
      return new FragmentRealtyPreviewBinding((NestedScrollView) rootView, btnRealtyPreview,
          btnRealtyPreviewClearAll, binding_layoutRealtyPreviewListing, tvRealtyPreviewTitle,
          tvRealtyPreviewUnavailable);
    }
    // If both buttons exist but tvRealtyPreviewUnavailable does not, id is
    // R.id.tvRealtyPreviewUnavailable and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
