/*
 * Paint subclass that adds constructors presetting a PorterDuff transfer mode and clamps any alpha
 * it is given to the range 0 to 255.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import app.math.MathUtil;

public class CompatPaint extends Paint {

    public CompatPaint() {
        super();
    }

    public CompatPaint(int flags) {
        super(flags);
    }

    public CompatPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int a) {
        // Before Android R the clamped alpha is written straight into the top byte of the color;
        // for example, a=300 clamps to 255 and turns 0x80112233 into 0xFF112233.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor();
            color = ((MathUtil.clamp(a, 0, 255)) << 24) | (color & 0x00ffffff);
            setColor(color);
        } else {
            super.setAlpha(MathUtil.clamp(a, 0, 255));
        }
    }

    @Override
    public void setTextLocales(LocaleList locales) {
        // intentionally ignored
    }
}
