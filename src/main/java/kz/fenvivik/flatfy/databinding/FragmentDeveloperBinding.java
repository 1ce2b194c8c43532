/*
 * Resolves eleven views of the fragment_developer layout, below a ConstraintLayout root, into
 * typed public fields: four MaterialTextViews, two MaterialButtons, a ChipGroup, a
 * ShapeableImageView, a RecyclerView, a HorizontalScrollView and a plain View. Callers either use
 * an inflate overload or call bind on an existing root, and both paths end in bind. bind looks up
 * every ID in declaration order and throws a NullPointerException naming the first one it cannot
 * find, so a successful binding never exposes a null field.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentDeveloperBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as MaterialTextView, not as a button; the view at R.id.btnBack must be a
     * MaterialTextView or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final MaterialTextView btnBack;

    @NonNull
    public final MaterialButton btnDeveloperDetailsMessage;

    @NonNull
    public final ChipGroup chipGroupDeveloperOffers;

    @NonNull
    public final ShapeableImageView ivDeveloperIcon;

    @NonNull
    public final RecyclerView rvDeveloperBuildings;

    @NonNull
    public final HorizontalScrollView scrollChipsDeveloperOffers;

    @NonNull
    public final MaterialTextView tvDeveloperMinPrice;

    @NonNull
    public final MaterialTextView tvDeveloperStats;

    @NonNull
    public final MaterialTextView tvDeveloperTitle;

    /**
     * Declared as MaterialButton; bind requires a MaterialButton, or a subclass, at
     * R.id.tvDeveloperWebUrl.
     */
    @NonNull
    public final MaterialButton tvDeveloperWebUrl;

    /**
     * Declared as a plain View, so a widget of any class at this ID satisfies bind.
     */
    @NonNull
    public final View viewDividerDeveloperMainInfo;

    /**
     * Private; bind is the only caller, and it passes views it has already checked.
     */
    private FragmentDeveloperBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView btnBack,
            @NonNull MaterialButton btnDeveloperDetailsMessage, @NonNull ChipGroup chipGroupDeveloperOffers,
            @NonNull ShapeableImageView ivDeveloperIcon, @NonNull RecyclerView rvDeveloperBuildings,
            @NonNull HorizontalScrollView scrollChipsDeveloperOffers,
            @NonNull MaterialTextView tvDeveloperMinPrice,
            @NonNull MaterialTextView tvDeveloperStats,
            @NonNull MaterialTextView tvDeveloperTitle,
            @NonNull MaterialButton tvDeveloperWebUrl, @NonNull View viewDividerDeveloperMainInfo) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDeveloperDetailsMessage = btnDeveloperDetailsMessage;
        this.chipGroupDeveloperOffers = chipGroupDeveloperOffers;
        this.ivDeveloperIcon = ivDeveloperIcon;
        this.rvDeveloperBuildings = rvDeveloperBuildings;
        this.scrollChipsDeveloperOffers = scrollChipsDeveloperOffers;
        this.tvDeveloperMinPrice = tvDeveloperMinPrice;
        this.tvDeveloperStats = tvDeveloperStats;
        this.tvDeveloperTitle = tvDeveloperTitle;
        this.tvDeveloperWebUrl = tvDeveloperWebUrl;
        this.viewDividerDeveloperMainInfo = viewDividerDeveloperMainInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeveloperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The inflater receives parent only for layout parameters. The root is attached by addView
        // afterwards when attachToParent is true, which throws if parent is null.
        View root = inflater.inflate(R.layout.fragment_developer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeveloperBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so when a lookup breaks out, the error path reports
        // exactly that one. For example, with btnBack present and btnDeveloperDetailsMessage
        // absent, id is R.id.btnDeveloperDetailsMessage at the throw.
        int id;
        missingId: {
            id = R.id.btnBack;
            MaterialTextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnDeveloperDetailsMessage;
            MaterialButton btnDeveloperDetailsMessage = ViewBindings.findChildViewById(rootView, id);
            if (btnDeveloperDetailsMessage == null) {
                break missingId;
            }

            id = R.id.chipGroupDeveloperOffers;
            // Like every lookup here, this returns null when no descendant of rootView has the ID,
            // and the assignment casts the found view to the declared type.
            ChipGroup chipGroupDeveloperOffers = ViewBindings.findChildViewById(rootView, id);
            if (chipGroupDeveloperOffers == null) {
                break missingId;
            }

            id = R.id.ivDeveloperIcon;
            ShapeableImageView ivDeveloperIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDeveloperIcon == null) {
                break missingId;
            }

            id = R.id.rvDeveloperBuildings;
            RecyclerView rvDeveloperBuildings = ViewBindings.findChildViewById(rootView, id);
            if (rvDeveloperBuildings == null) {
                break missingId;
            }

            id = R.id.scrollChipsDeveloperOffers;
            // Found by its own ID rather than through the chip group, so bind requires both IDs to
            // be present.
            HorizontalScrollView scrollChipsDeveloperOffers = ViewBindings.findChildViewById(rootView, id);
            if (scrollChipsDeveloperOffers == null) {
                break missingId;
            }

            id = R.id.tvDeveloperMinPrice;
            MaterialTextView tvDeveloperMinPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvDeveloperMinPrice == null) {
                break missingId;
            }

            id = R.id.tvDeveloperStats;
            MaterialTextView tvDeveloperStats = ViewBindings.findChildViewById(rootView, id);
            if (tvDeveloperStats == null) {
                break missingId;
            }

            id = R.id.tvDeveloperTitle;
            MaterialTextView tvDeveloperTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDeveloperTitle == null) {
                break missingId;
            }

            id = R.id.tvDeveloperWebUrl;
            MaterialButton tvDeveloperWebUrl = ViewBindings.findChildViewById(rootView, id);
            if (tvDeveloperWebUrl == null) {
                break missingId;
            }

            id = R.id.viewDividerDeveloperMainInfo;
            View viewDividerDeveloperMainInfo = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerDeveloperMainInfo == null) {
                break missingId;
            }

            // All eleven lookups succeeded. The root is cast last, so a root that is not a
            // ConstraintLayout surfaces only once every child exists.
            return new FragmentDeveloperBinding((ConstraintLayout) rootView, btnBack, btnDeveloperDetailsMessage,
                    chipGroupDeveloperOffers, ivDeveloperIcon, rvDeveloperBuildings, scrollChipsDeveloperOffers,
                    tvDeveloperMinPrice, tvDeveloperStats, tvDeveloperTitle, tvDeveloperWebUrl,
                    viewDividerDeveloperMainInfo);
        }
        // getResourceName yields the full name of the failing ID for the exception message; only
        // the first missing view is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
