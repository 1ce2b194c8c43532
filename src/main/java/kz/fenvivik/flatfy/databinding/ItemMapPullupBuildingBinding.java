/*
 * Inflates R.layout.item_map_pullup_building and exposes its ConstraintLayout root plus six child
 * views as final fields, so callers reach them without calling findViewById again. Control runs
 * inflate, then bind, then the private constructor: inflate builds the view tree, bind looks up
 * each required child by id, and a binding is created only when all six are found. A missing child
 * stops the lookups at that id and throws a NullPointerException that names it, so any binding
 * that exists has every field set.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton;
import kz.fenvivik.flatfy.ui.common.components.ui.UserRealtyButton;

/**
 * Each instance holds one view tree and never changes its fields after construction.
 */
public final class ItemMapPullupBuildingBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, whose return type narrows the ViewBinding root to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FavoriteButton btnItemGeoBuildingFavorite;

    @NonNull
    public final UserRealtyButton btnItemGeoBuildingUserRealty;

    @NonNull
    public final ShapeableImageView ivItemGeoBuilding;

    @NonNull
    public final MaterialTextView tvItemGeoBuildingDeveloper;

    @NonNull
    public final MaterialTextView tvItemGeoBuildingSubtitle;

    @NonNull
    public final MaterialTextView tvItemGeoBuildingTitle;

    /**
     * Private, so instances come only from bind, which has already checked every argument; the
     * constructor itself checks nothing.
     */
    private ItemMapPullupBuildingBinding(@NonNull ConstraintLayout rootView,
            @NonNull FavoriteButton btnItemGeoBuildingFavorite,
            @NonNull UserRealtyButton btnItemGeoBuildingUserRealty,
            @NonNull ShapeableImageView ivItemGeoBuilding,
            @NonNull MaterialTextView tvItemGeoBuildingDeveloper,
            @NonNull MaterialTextView tvItemGeoBuildingSubtitle,
            @NonNull MaterialTextView tvItemGeoBuildingTitle) {
        this.rootView = rootView;
        this.btnItemGeoBuildingFavorite = btnItemGeoBuildingFavorite;
        this.btnItemGeoBuildingUserRealty = btnItemGeoBuildingUserRealty;
        this.ivItemGeoBuilding = ivItemGeoBuilding;
        this.tvItemGeoBuildingDeveloper = tvItemGeoBuildingDeveloper;
        this.tvItemGeoBuildingSubtitle = tvItemGeoBuildingSubtitle;
        this.tvItemGeoBuildingTitle = tvItemGeoBuildingTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMapPullupBuildingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMapPullupBuildingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build LayoutParams of the parent's type.
        // attachToRoot stays false and attaching happens through addView below, so root is always
        // the layout's own root view and never the parent.
        View root = inflater.inflate(R.layout.item_map_pullup_building, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMapPullupBuildingBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that after a break it still holds the id
        // whose lookup returned null, which the message below reports.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first absent view. For example, if both
            // buttons are found but ivItemGeoBuilding is not, id is R.id.ivItemGeoBuilding at the
            // break and the last three ids are never searched.
            id = R.id.btnItemGeoBuildingFavorite;
            // The cast expects the layout to declare this id on a FavoriteButton; a view of
            // another type throws a ClassCastException here, not the NullPointerException below.
            FavoriteButton btnItemGeoBuildingFavorite = (FavoriteButton) ViewBindings.findChildViewById(rootView, id);
            if (btnItemGeoBuildingFavorite == null) {
                break missingId;
            }

            id = R.id.btnItemGeoBuildingUserRealty;
            UserRealtyButton btnItemGeoBuildingUserRealty = (UserRealtyButton) ViewBindings.findChildViewById(rootView, id);
            if (btnItemGeoBuildingUserRealty == null) {
                break missingId;
            }

            id = R.id.ivItemGeoBuilding;
            ShapeableImageView ivItemGeoBuilding = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivItemGeoBuilding == null) {
                break missingId;
            }

            id = R.id.tvItemGeoBuildingDeveloper;
            MaterialTextView tvItemGeoBuildingDeveloper = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvItemGeoBuildingDeveloper == null) {
                break missingId;
            }

            id = R.id.tvItemGeoBuildingSubtitle;
            MaterialTextView tvItemGeoBuildingSubtitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvItemGeoBuildingSubtitle == null) {
                break missingId;
            }

            id = R.id.tvItemGeoBuildingTitle;
            MaterialTextView tvItemGeoBuildingTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvItemGeoBuildingTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null. rootView is cast to
            // ConstraintLayout, so a root of another type fails here with a ClassCastException.
            return new ItemMapPullupBuildingBinding((ConstraintLayout) rootView,
                    btnItemGeoBuildingFavorite, btnItemGeoBuildingUserRealty, ivItemGeoBuilding,
                    tvItemGeoBuildingDeveloper, tvItemGeoBuildingSubtitle, tvItemGeoBuildingTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name for a readable
        // message. It throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
