/*
 * Inflates R.layout.item_profile_realty, a ConstraintLayout holding one ShapeableImageView and two
 * MaterialTextViews, and exposes those three children as final fields. inflate creates the tree
 * and hands it to bind. bind looks up the children in declaration order and builds the binding
 * only when all three exist; otherwise it throws a NullPointerException naming the first missing
 * id.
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

public final class ItemProfileRealtyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivItemProfileRealty;

    @NonNull
    public final MaterialTextView tvItemProfileRealtyArea;

    @NonNull
    public final MaterialTextView tvItemProfileRealtyUnit;

    /**
     * Called only from bind after every lookup has succeeded, so no argument is ever null.
     */
    private ItemProfileRealtyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivItemProfileRealty,
            @NonNull MaterialTextView tvItemProfileRealtyArea,
            @NonNull MaterialTextView tvItemProfileRealtyUnit) {
        this.rootView = rootView;
        this.ivItemProfileRealty = ivItemProfileRealty;
        this.tvItemProfileRealtyArea = tvItemProfileRealtyArea;
        this.tvItemProfileRealtyUnit = tvItemProfileRealtyUnit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileRealtyBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, layout_* attributes on the layout root produce no LayoutParams until a
        // container assigns its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileRealtyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lets the inflater create matching LayoutParams while attachToRoot stays false.
        // Attaching is done separately below, so bind always receives the layout root.
        View root = inflater.inflate(R.layout.item_profile_realty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileRealtyBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the failed lookup. For example, if tvItemProfileRealtyArea is
        // absent, id equals R.id.tvItemProfileRealtyArea, tvItemProfileRealtyUnit is never
        // searched, and the message names the area id.
        missingId: {
            id = R.id.ivItemProfileRealty;
            ShapeableImageView ivItemProfileRealty = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivItemProfileRealty == null) {
                break missingId;
            }

            id = R.id.tvItemProfileRealtyArea;
            MaterialTextView tvItemProfileRealtyArea = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvItemProfileRealtyArea == null) {
                break missingId;
            }

            id = R.id.tvItemProfileRealtyUnit;
            MaterialTextView tvItemProfileRealtyUnit = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvItemProfileRealtyUnit == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only after all three children are found; a root
            // of another type throws a ClassCastException here.
            return new ItemProfileRealtyBinding((ConstraintLayout) rootView, ivItemProfileRealty,
                    tvItemProfileRealtyArea, tvItemProfileRealtyUnit);
        }
        // Converts the failed id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
