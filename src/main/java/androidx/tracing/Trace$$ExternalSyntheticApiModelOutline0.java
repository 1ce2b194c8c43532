/*
 * Static helpers that each wrap one Android platform call: building a JobInfo.TriggerContentUri or
 * a PerformancePoint, setting the preferred color space on bitmap decode options, or saving a
 * ViewPager2's styleable attribute data. They share no state and need no call order, and three
 * methods have empty bodies.
 */
package androidx.tracing;

import android.app.job.JobInfo;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.MediaCodecInfo;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static void m() {
    }

    /**
     * The int is passed through as the trigger's flags.
     */
    public static JobInfo.TriggerContentUri m(Uri uri, int i) {
        return new JobInfo.TriggerContentUri(uri, i);
    }

    /**
     * Arguments go in order as width, height and frame rate.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint m(int i, int i2, int i3) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, i3);
    }

    /**
     * Changes the caller's options object in place, so later decodes using these options take this
     * color space.
     */
    public static void m(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    /**
     * Forwards all arguments unchanged to the view.
     */
    public static void m(ViewPager2 viewPager2, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i, int i2) {
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2);
    }

    public static void m$1() {
    }

    public static void m$2() {
    }
}
