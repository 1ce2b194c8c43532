/*
 * Inflates R.layout.item_phone, whose root is itself a MaterialButton, so the binding holds only
 * that root and bind needs no child lookups. inflate optionally attaches the view through addView,
 * then bind checks for null and casts.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import kz.fenvivik.flatfy.R;

public final class ItemPhoneBinding implements ViewBinding {
    @NonNull
    private final MaterialButton rootView;

    private ItemPhoneBinding(@NonNull MaterialButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams; when attaching is requested, addView needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhoneBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, so this explicit check is what
        // rejects null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a MaterialButton throws a ClassCastException.
        return new ItemPhoneBinding((MaterialButton) rootView);
    }
}
