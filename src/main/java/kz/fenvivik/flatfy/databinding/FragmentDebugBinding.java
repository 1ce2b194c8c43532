/*
 * Holds typed references to the views of the fragment_debug layout: a NestedScrollView root with
 * seven MaterialButtons, five SwitchMaterial toggles and an UntouchableView below it. Callers get
 * an instance from either inflate overload, which inflates the layout and passes its root to bind,
 * or by calling bind on a view that is already inflated. bind looks up each child by resource ID
 * in a fixed order and throws a NullPointerException naming the first ID it cannot find, so a
 * returned binding never holds a null field. The root is exposed twice, through getRoot and as
 * scrollDebugRoot.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.UntouchableView;

public final class FragmentDebugBinding implements ViewBinding {
    /**
     * The inflated root; it is the same object as scrollDebugRoot, because bind passes the root
     * for both constructor arguments.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final MaterialButton btnDebugClearMapboxCache;

    @NonNull
    public final MaterialButton btnDebugOpenScreens;

    @NonNull
    public final MaterialButton btnDebugOpenSelectSettings;

    @NonNull
    public final MaterialButton btnDebugOpenUserActivity;

    @NonNull
    public final MaterialButton btnDebugOpenWindowLogs;

    @NonNull
    public final MaterialButton btnDebugOpenWindowTimeSlider;

    @NonNull
    public final MaterialButton btnDebugRestart;

    /**
     * Public handle on the root scroll view itself rather than on a child.
     */
    @NonNull
    public final NestedScrollView scrollDebugRoot;

    @NonNull
    public final SwitchMaterial switchDebugEnableDebugApartments;

    @NonNull
    public final SwitchMaterial switchDebugEnableIdVisible;

    @NonNull
    public final SwitchMaterial switchDebugEnableSlowMode;

    @NonNull
    public final SwitchMaterial switchDebugIsAppFeedbackInteracted;

    @NonNull
    public final SwitchMaterial switchDebugIsMapDevStyleEnabled;

    @NonNull
    public final UntouchableView viewDebugBg;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null; the constructor only stores references.
     */
    private FragmentDebugBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnDebugClearMapboxCache,
            @NonNull MaterialButton btnDebugOpenScreens, @NonNull MaterialButton btnDebugOpenSelectSettings,
            @NonNull MaterialButton btnDebugOpenUserActivity, @NonNull MaterialButton btnDebugOpenWindowLogs,
            @NonNull MaterialButton btnDebugOpenWindowTimeSlider, @NonNull MaterialButton btnDebugRestart,
            @NonNull NestedScrollView scrollDebugRoot,
            @NonNull SwitchMaterial switchDebugEnableDebugApartments,
            @NonNull SwitchMaterial switchDebugEnableIdVisible,
            @NonNull SwitchMaterial switchDebugEnableSlowMode,
            @NonNull SwitchMaterial switchDebugIsAppFeedbackInteracted,
            @NonNull SwitchMaterial switchDebugIsMapDevStyleEnabled, @NonNull UntouchableView viewDebugBg) {
        this.rootView = rootView;
        this.btnDebugClearMapboxCache = btnDebugClearMapboxCache;
        this.btnDebugOpenScreens = btnDebugOpenScreens;
        this.btnDebugOpenSelectSettings = btnDebugOpenSelectSettings;
        this.btnDebugOpenUserActivity = btnDebugOpenUserActivity;
        this.btnDebugOpenWindowLogs = btnDebugOpenWindowLogs;
        this.btnDebugOpenWindowTimeSlider = btnDebugOpenWindowTimeSlider;
        this.btnDebugRestart = btnDebugRestart;
        this.scrollDebugRoot = scrollDebugRoot;
        this.switchDebugEnableDebugApartments = switchDebugEnableDebugApartments;
        this.switchDebugEnableIdVisible = switchDebugEnableIdVisible;
        this.switchDebugEnableSlowMode = switchDebugEnableSlowMode;
        this.switchDebugIsAppFeedbackInteracted = switchDebugIsAppFeedbackInteracted;
        this.switchDebugIsMapDevStyleEnabled = switchDebugIsMapDevStyleEnabled;
        this.viewDebugBg = viewDebugBg;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): with no parent, the layout parameters on the
     * layout's root element are not resolved against any container.
     */
    @NonNull
    public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The layout is always inflated with attachToParent false and, when requested, added
        // afterwards with addView. parent is still used to build the root's layout parameters, and
        // bind runs on the inflated root rather than on the parent. Passing attachToParent true
        // with a null parent makes parent.addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDebugBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the ID whose
        // lookup just failed. For example, if btnDebugOpenScreens is absent, id equals
        // R.id.btnDebugOpenScreens when control reaches the error message.
        int id;
        missingId: {
            id = R.id.btnDebugClearMapboxCache;
            // findChildViewById searches below rootView and returns null when no descendant has
            // the ID. The result is cast to the declared widget type, so a view of another class
            // under the same ID throws ClassCastException instead of breaking out.
            MaterialButton btnDebugClearMapboxCache = ViewBindings.findChildViewById(rootView, id);
            if (btnDebugClearMapboxCache == null) {
                break missingId;
            }

            id = R.id.btnDebugOpenScreens;
            MaterialButton btnDebugOpenScreens = ViewBindings.findChildViewById(rootView, id);
            if (btnDebugOpenScreens == null) {
                break missingId;
            }

            id = R.id.btnDebugOpenSelectSettings;
            MaterialButton btnDebugOpenSelectSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnDebugOpenSelectSettings == null) {
                break missingId;
            }

            id = R.id.btnDebugOpenUserActivity;
            MaterialButton btnDebugOpenUserActivity = ViewBindings.findChildViewById(rootView, id);
            if (btnDebugOpenUserActivity == null) {
                break missingId;
            }

            id = R.id.btnDebugOpenWindowLogs;
            MaterialButton btnDebugOpenWindowLogs = ViewBindings.findChildViewById(rootView, id);
            if (btnDebugOpenWindowLogs == null) {
                break missingId;
            }

            id = R.id.btnDebugOpenWindowTimeSlider;
            MaterialButton btnDebugOpenWindowTimeSlider = ViewBindings.findChildViewById(rootView, id);
            if (btnDebugOpenWindowTimeSlider == null) {
                break missingId;
            }

            id = R.id.btnDebugRestart;
            MaterialButton btnDebugRestart = ViewBindings.findChildViewById(rootView, id);
            if (btnDebugRestart == null) {
                break missingId;
            }

            // The scroll view is the root itself, so it is taken by cast rather than by a lookup,
            // since a search of the children would not match the root. This cast runs before the
            // switch lookups, so a wrong root type fails here even if later views are also
            // missing.
            NestedScrollView scrollDebugRoot = (NestedScrollView) rootView;

            id = R.id.switchDebugEnableDebugApartments;
            SwitchMaterial switchDebugEnableDebugApartments = ViewBindings.findChildViewById(rootView, id);
            if (switchDebugEnableDebugApartments == null) {
                break missingId;
            }

            id = R.id.switchDebugEnableIdVisible;
            SwitchMaterial switchDebugEnableIdVisible = ViewBindings.findChildViewById(rootView, id);
            if (switchDebugEnableIdVisible == null) {
                break missingId;
            }

            id = R.id.switchDebugEnableSlowMode;
            SwitchMaterial switchDebugEnableSlowMode = ViewBindings.findChildViewById(rootView, id);
            if (switchDebugEnableSlowMode == null) {
                break missingId;
            }

            id = R.id.switchDebugIsAppFeedbackInteracted;
            SwitchMaterial switchDebugIsAppFeedbackInteracted = ViewBindings.findChildViewById(rootView, id);
            if (switchDebugIsAppFeedbackInteracted == null) {
                break missingId;
            }

            id = R.id.switchDebugIsMapDevStyleEnabled;
            SwitchMaterial switchDebugIsMapDevStyleEnabled = ViewBindings.findChildViewById(rootView, id);
            if (switchDebugIsMapDevStyleEnabled == null) {
                break missingId;
            }

            id = R.id.viewDebugBg;
            UntouchableView viewDebugBg = ViewBindings.findChildViewById(rootView, id);
            if (viewDebugBg == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded.
            return new FragmentDebugBinding((NestedScrollView) rootView, btnDebugClearMapboxCache, btnDebugOpenScreens,
                    btnDebugOpenSelectSettings, btnDebugOpenUserActivity, btnDebugOpenWindowLogs,
                    btnDebugOpenWindowTimeSlider, btnDebugRestart, scrollDebugRoot, switchDebugEnableDebugApartments,
                    switchDebugEnableIdVisible, switchDebugEnableSlowMode, switchDebugIsAppFeedbackInteracted,
                    switchDebugIsMapDevStyleEnabled, viewDebugBg);
        }
        // Reached only through a break. getResourceName turns the failing ID into its full
        // package:type/entry name, so the message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
