/*
 * Wraps the fragment_debug_screens layout, whose root is a RecyclerView and which exposes no child
 * views; both inflate overloads end in bind, which only checks for null and casts the root.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kz.fenvivik.flatfy.R;

public final class FragmentDebugScreensBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    private FragmentDebugScreensBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDebugScreensBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDebugScreensBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Always inflated unattached and added by hand. parent only supplies layout parameters
        // unless attachToParent is true, and in that case a null parent throws.
        View root = inflater.inflate(R.layout.fragment_debug_screens, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDebugScreensBinding bind(@NonNull View rootView) {
        // With no children to look up, this explicit check is the only validation; a root that is
        // not a RecyclerView still fails at the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentDebugScreensBinding((RecyclerView) rootView);
    }
}
