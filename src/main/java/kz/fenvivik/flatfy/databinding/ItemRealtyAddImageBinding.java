/*
 * Inflates R.layout.item_realty_add_image, whose root is a MaterialCardView, and exposes eight
 * children as final fields. These are three MaterialButtons, a nested MaterialCardView, a
 * ShapeableImageView, a LottieAnimationView, a CircularProgressIndicator and one plain View.
 * inflate creates the tree and passes it to bind, which finds each child by id in declaration
 * order. Only when all eight exist does bind build the binding; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import kz.fenvivik.flatfy.R;

public final class ItemRealtyAddImageBinding implements ViewBinding {
    /**
     * Returned by getRoot with its concrete MaterialCardView type.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialButton btnItemRealtyAddImageDelete;

    @NonNull
    public final MaterialButton btnItemRealtyAddImageMain;

    @NonNull
    public final MaterialButton btnItemRealtyAddImageRotate;

    /**
     * A second MaterialCardView nested inside the root card, looked up by its own id; it is never
     * the root itself.
     */
    @NonNull
    public final MaterialCardView cardItemRealtyAddImageReorderHint;

    @NonNull
    public final ShapeableImageView ivItemRealtyAddImage;

    @NonNull
    public final LottieAnimationView loadingItemRealtyAddImage;

    @NonNull
    public final CircularProgressIndicator progressItemRealtyAddImage;

    /**
     * Typed as plain View, so bind accepts any view class for this id without a cast.
     */
    @NonNull
    public final View viewItemRealtyAddImageProgressBg;

    /**
     * Takes the nine views in bind's lookup order, with the root first; it only stores them.
     */
    private ItemRealtyAddImageBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialButton btnItemRealtyAddImageDelete,
            @NonNull MaterialButton btnItemRealtyAddImageMain,
            @NonNull MaterialButton btnItemRealtyAddImageRotate,
            @NonNull MaterialCardView cardItemRealtyAddImageReorderHint,
            @NonNull ShapeableImageView ivItemRealtyAddImage,
            @NonNull LottieAnimationView loadingItemRealtyAddImage,
            @NonNull CircularProgressIndicator progressItemRealtyAddImage,
            @NonNull View viewItemRealtyAddImageProgressBg) {
        this.rootView = rootView;
        this.btnItemRealtyAddImageDelete = btnItemRealtyAddImageDelete;
        this.btnItemRealtyAddImageMain = btnItemRealtyAddImageMain;
        this.btnItemRealtyAddImageRotate = btnItemRealtyAddImageRotate;
        this.cardItemRealtyAddImageReorderHint = cardItemRealtyAddImageReorderHint;
        this.ivItemRealtyAddImage = ivItemRealtyAddImage;
        this.loadingItemRealtyAddImage = loadingItemRealtyAddImage;
        this.progressItemRealtyAddImage = progressItemRealtyAddImage;
        this.viewItemRealtyAddImageProgressBg = viewItemRealtyAddImageProgressBg;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRealtyAddImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so nothing is attached and no
        // parent LayoutParams are created.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRealtyAddImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root parent-typed LayoutParams but
        // leaves attaching to addView below, so root is always the inflated card.
        View root = inflater.inflate(R.layout.item_realty_add_image, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRealtyAddImageBinding bind(@NonNull View rootView) {
        // Keeps the most recent lookup id; it is read after the labeled block only when a lookup
        // failed.
        int id;
        missingId: {
            // Lookups stop at the first absent view. For example, if the three buttons and the
            // hint card are found but ivItemRealtyAddImage is missing, id is
            // R.id.ivItemRealtyAddImage and the last three children are never searched.
            id = R.id.btnItemRealtyAddImageDelete;
            MaterialButton btnItemRealtyAddImageDelete = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnItemRealtyAddImageDelete == null) {
                break missingId;
            }

            id = R.id.btnItemRealtyAddImageMain;
            MaterialButton btnItemRealtyAddImageMain = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnItemRealtyAddImageMain == null) {
                break missingId;
            }

            id = R.id.btnItemRealtyAddImageRotate;
            MaterialButton btnItemRealtyAddImageRotate = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnItemRealtyAddImageRotate == null) {
                break missingId;
            }

            id = R.id.cardItemRealtyAddImageReorderHint;
            MaterialCardView cardItemRealtyAddImageReorderHint = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardItemRealtyAddImageReorderHint == null) {
                break missingId;
            }

            id = R.id.ivItemRealtyAddImage;
            ShapeableImageView ivItemRealtyAddImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivItemRealtyAddImage == null) {
                break missingId;
            }

            id = R.id.loadingItemRealtyAddImage;
            // The cast requires the layout to use LottieAnimationView for this id; another view
            // class throws a ClassCastException.
            LottieAnimationView loadingItemRealtyAddImage = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (loadingItemRealtyAddImage == null) {
                break missingId;
            }

            id = R.id.progressItemRealtyAddImage;
            CircularProgressIndicator progressItemRealtyAddImage = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (progressItemRealtyAddImage == null) {
                break missingId;
            }

            id = R.id.viewItemRealtyAddImageProgressBg;
            // No cast is needed because the field is a plain View; only its absence stops the
            // bind.
            View viewItemRealtyAddImageProgressBg = ViewBindings.findChildViewById(rootView, id);
            if (viewItemRealtyAddImageProgressBg == null) {
                break missingId;
            }

            // Reached after all eight lookups succeed. Casting rootView to MaterialCardView throws
            // a ClassCastException if the root has another type.
            return new ItemRealtyAddImageBinding((MaterialCardView) rootView,
                    btnItemRealtyAddImageDelete, btnItemRealtyAddImageMain,
                    btnItemRealtyAddImageRotate, cardItemRealtyAddImageReorderHint,
                    ivItemRealtyAddImage, loadingItemRealtyAddImage, progressItemRealtyAddImage,
                    viewItemRealtyAddImageProgressBg);
        }
        // Resolves the failed id to its resource name so the exception says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
