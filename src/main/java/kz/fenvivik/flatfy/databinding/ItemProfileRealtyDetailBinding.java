/*
 * Inflates R.layout.item_profile_realty_detail, a MaterialCardView root, and exposes twelve of its
 * children as final fields. These are six buttons (five MaterialButtons and a UserRealtyButton), a
 * FrameLayout container, a ShapeableImageView and five MaterialTextViews. inflate builds the tree
 * and optionally attaches it, then bind finds each child by id in declaration order. The private
 * constructor runs only after all twelve are found, so a binding never has a null field. The first
 * absent id ends the lookups and is reported in a NullPointerException.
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

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.UserRealtyButton;

/**
 * Immutable after construction; every field is final and set exactly once by the constructor.
 */
public final class ItemProfileRealtyDetailBinding implements ViewBinding {
    /**
     * Private, and exposed through getRoot typed as MaterialCardView rather than a plain View.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialButton btnItemProfileRealtyDetailsDelete;

    @NonNull
    public final MaterialButton btnItemProfileRealtyDetailsEdit;

    /**
     * Declared as UserRealtyButton, so bind casts the view with this id to that class, and the
     * layout must use that class or a subclass of it.
     */
    @NonNull
    public final UserRealtyButton btnItemProfileRealtyDetailsMarker;

    @NonNull
    public final MaterialButton btnItemProfileRealtyDetailsPhotoCounter;

    @NonNull
    public final MaterialButton btnItemProfileRealtyDetailsPublish;

    @NonNull
    public final MaterialButton btnItemProfileRealtyDetailsShare;

    /**
     * A FrameLayout found by id like the other children; bind requires it to exist just as it
     * requires the buttons and texts.
     */
    @NonNull
    public final FrameLayout containerItemProfileRealtyDetailsDeleteOrShare;

    @NonNull
    public final ShapeableImageView ivItemProfileRealtyDetails;

    @NonNull
    public final MaterialTextView tvItemProfileRealtyDetailsAreaUnit;

    @NonNull
    public final MaterialTextView tvItemProfileRealtyDetailsBuildingAddress;

    @NonNull
    public final MaterialTextView tvItemProfileRealtyDetailsBuildingName;

    @NonNull
    public final MaterialTextView tvItemProfileRealtyDetailsDate;

    @NonNull
    public final MaterialTextView tvItemProfileRealtyDetailsPrice;

    /**
     * Receives the thirteen views in the same order bind finds them, with the root first; it
     * performs no checks of its own.
     */
    private ItemProfileRealtyDetailBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialButton btnItemProfileRealtyDetailsDelete,
            @NonNull MaterialButton btnItemProfileRealtyDetailsEdit,
            @NonNull UserRealtyButton btnItemProfileRealtyDetailsMarker,
            @NonNull MaterialButton btnItemProfileRealtyDetailsPhotoCounter,
            @NonNull MaterialButton btnItemProfileRealtyDetailsPublish,
            @NonNull MaterialButton btnItemProfileRealtyDetailsShare,
            @NonNull FrameLayout containerItemProfileRealtyDetailsDeleteOrShare,
            @NonNull ShapeableImageView ivItemProfileRealtyDetails,
            @NonNull MaterialTextView tvItemProfileRealtyDetailsAreaUnit,
            @NonNull MaterialTextView tvItemProfileRealtyDetailsBuildingAddress,
            @NonNull MaterialTextView tvItemProfileRealtyDetailsBuildingName,
            @NonNull MaterialTextView tvItemProfileRealtyDetailsDate,
            @NonNull MaterialTextView tvItemProfileRealtyDetailsPrice) {
        this.rootView = rootView;
        this.btnItemProfileRealtyDetailsDelete = btnItemProfileRealtyDetailsDelete;
        this.btnItemProfileRealtyDetailsEdit = btnItemProfileRealtyDetailsEdit;
        this.btnItemProfileRealtyDetailsMarker = btnItemProfileRealtyDetailsMarker;
        this.btnItemProfileRealtyDetailsPhotoCounter = btnItemProfileRealtyDetailsPhotoCounter;
        this.btnItemProfileRealtyDetailsPublish = btnItemProfileRealtyDetailsPublish;
        this.btnItemProfileRealtyDetailsShare = btnItemProfileRealtyDetailsShare;
        this.containerItemProfileRealtyDetailsDeleteOrShare = containerItemProfileRealtyDetailsDeleteOrShare;
        this.ivItemProfileRealtyDetails = ivItemProfileRealtyDetails;
        this.tvItemProfileRealtyDetailsAreaUnit = tvItemProfileRealtyDetailsAreaUnit;
        this.tvItemProfileRealtyDetailsBuildingAddress = tvItemProfileRealtyDetailsBuildingAddress;
        this.tvItemProfileRealtyDetailsBuildingName = tvItemProfileRealtyDetailsBuildingName;
        this.tvItemProfileRealtyDetailsDate = tvItemProfileRealtyDetailsDate;
        this.tvItemProfileRealtyDetailsPrice = tvItemProfileRealtyDetailsPrice;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileRealtyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent and no attachment, leaving the root
        // without parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileRealtyDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given. This keeps the returned view the card
        // itself, and the parent still supplies LayoutParams.
        View root = inflater.inflate(R.layout.item_profile_realty_detail, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileRealtyDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; after a break it is the first id that was not found.
        int id;
        missingId: {
            // The twelve lookups run in field-declaration order. For example, if the delete, edit
            // and marker buttons are found but btnItemProfileRealtyDetailsPhotoCounter is not, the
            // loop breaks with id set to that id, and the remaining eight are never searched.
            id = R.id.btnItemProfileRealtyDetailsDelete;
            MaterialButton btnItemProfileRealtyDetailsDelete = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnItemProfileRealtyDetailsDelete == null) {
                break missingId;
            }

            id = R.id.btnItemProfileRealtyDetailsEdit;
            MaterialButton btnItemProfileRealtyDetailsEdit = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnItemProfileRealtyDetailsEdit == null) {
                break missingId;
            }

            id = R.id.btnItemProfileRealtyDetailsMarker;
            // The cast requires this id to belong to a UserRealtyButton; any other view class
            // throws a ClassCastException before the null check.
            UserRealtyButton btnItemProfileRealtyDetailsMarker = (UserRealtyButton) ViewBindings.findChildViewById(rootView, id);
            if (btnItemProfileRealtyDetailsMarker == null) {
                break missingId;
            }

            id = R.id.btnItemProfileRealtyDetailsPhotoCounter;
            MaterialButton btnItemProfileRealtyDetailsPhotoCounter = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnItemProfileRealtyDetailsPhotoCounter == null) {
                break missingId;
            }

            id = R.id.btnItemProfileRealtyDetailsPublish;
            MaterialButton btnItemProfileRealtyDetailsPublish = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnItemProfileRealtyDetailsPublish == null) {
                break missingId;
            }

            id = R.id.btnItemProfileRealtyDetailsShare;
            MaterialButton btnItemProfileRealtyDetailsShare = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnItemProfileRealtyDetailsShare == null) {
                break missingId;
            }

            id = R.id.containerItemProfileRealtyDetailsDeleteOrShare;
            // Cast to FrameLayout, so the layout must declare this id on a FrameLayout or a
            // subclass of it.
            FrameLayout containerItemProfileRealtyDetailsDeleteOrShare = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerItemProfileRealtyDetailsDeleteOrShare == null) {
                break missingId;
            }

            id = R.id.ivItemProfileRealtyDetails;
            // Lookups after this point are reached only if all seven earlier children were found.
            ShapeableImageView ivItemProfileRealtyDetails = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivItemProfileRealtyDetails == null) {
                break missingId;
            }

            id = R.id.tvItemProfileRealtyDetailsAreaUnit;
            MaterialTextView tvItemProfileRealtyDetailsAreaUnit = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvItemProfileRealtyDetailsAreaUnit == null) {
                break missingId;
            }

            id = R.id.tvItemProfileRealtyDetailsBuildingAddress;
            MaterialTextView tvItemProfileRealtyDetailsBuildingAddress = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvItemProfileRealtyDetailsBuildingAddress == null) {
                break missingId;
            }

            id = R.id.tvItemProfileRealtyDetailsBuildingName;
            MaterialTextView tvItemProfileRealtyDetailsBuildingName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvItemProfileRealtyDetailsBuildingName == null) {
                break missingId;
            }

            id = R.id.tvItemProfileRealtyDetailsDate;
            MaterialTextView tvItemProfileRealtyDetailsDate = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvItemProfileRealtyDetailsDate == null) {
                break missingId;
            }

            id = R.id.tvItemProfileRealtyDetailsPrice;
            // This is the last lookup; passing it means all twelve children exist.
            MaterialTextView tvItemProfileRealtyDetailsPrice = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvItemProfileRealtyDetailsPrice == null) {
                break missingId;
            }

            // The root cast to MaterialCardView happens only after all children are found, so a
            // root of the wrong type raises a ClassCastException rather than a missing-view error.
            return new ItemProfileRealtyDetailBinding((MaterialCardView) rootView,
                    btnItemProfileRealtyDetailsDelete, btnItemProfileRealtyDetailsEdit,
                    btnItemProfileRealtyDetailsMarker, btnItemProfileRealtyDetailsPhotoCounter,
                    btnItemProfileRealtyDetailsPublish, btnItemProfileRealtyDetailsShare,
                    containerItemProfileRealtyDetailsDeleteOrShare, ivItemProfileRealtyDetails,
                    tvItemProfileRealtyDetailsAreaUnit, tvItemProfileRealtyDetailsBuildingAddress,
                    tvItemProfileRealtyDetailsBuildingName, tvItemProfileRealtyDetailsDate,
                    tvItemProfileRealtyDetailsPrice);
        }
        // getResourceName gives the package:type/entry form of the failed id, which is joined to
        // the fixed prefix for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
