/*
 * Binds the fragment_debug_select layout: a ConstraintLayout root holding one required
 * SwitchMaterial. inflate creates the view tree and passes its root to bind, which finds the
 * switch by ID and wraps both in a binding whose public field is never null.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

import kz.fenvivik.flatfy.R;

public final class FragmentDebugSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SwitchMaterial switchDebugSelectApartmentsAltScrollEnabled;

    private FragmentDebugSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull SwitchMaterial switchDebugSelectApartmentsAltScrollEnabled) {
        this.rootView = rootView;
        this.switchDebugSelectApartmentsAltScrollEnabled = switchDebugSelectApartmentsAltScrollEnabled;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDebugSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDebugSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflated with attachToParent false and then added by hand, so bind always receives the
        // inflated root; a true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_debug_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDebugSelectBinding bind(@NonNull View rootView) {
        // With a single required view there is no labelled block. A missing switch throws at once,
        // with a message built from the ID's full resource name.
        int id = R.id.switchDebugSelectApartmentsAltScrollEnabled;
        SwitchMaterial switchDebugSelectApartmentsAltScrollEnabled = ViewBindings.findChildViewById(rootView, id);
        if (switchDebugSelectApartmentsAltScrollEnabled == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root cast runs after the lookup, so a missing switch is reported before a wrong root
        // type would be.
        return new FragmentDebugSelectBinding((ConstraintLayout) rootView, switchDebugSelectApartmentsAltScrollEnabled);
    }
}
