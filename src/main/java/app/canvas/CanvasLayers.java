/*
 * Static pass-throughs to Canvas.saveLayerAlpha that return the save count for a later
 * restoreToCount. Painter is a callback that draws onto a given canvas.
 */
package app.canvas;

import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.RestrictTo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasLayers
{
    public interface Painter
    {
        void draw(@NonNull Canvas canvas);
    }

    /**
     * Alpha runs from 0 to 255.
     */
    public static int saveLayerAlpha(@NonNull Canvas canvas, float left, float top, float right, float bottom, int alpha)
    {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }

    /**
     * A null rect leaves the layer unbounded.
     */
    public static int saveLayerAlphaRect(@NonNull Canvas canvas, @Nullable RectF rect, int alpha)
    {
        return canvas.saveLayerAlpha(rect, alpha);
    }
}
