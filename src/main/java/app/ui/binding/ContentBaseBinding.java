/*
 * Abstract binding base for a content row. It holds final references to an icon, a layout and six
 * text views, all assigned once in the constructor, plus a Chamber value for subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.entity.Chamber;

public abstract class ContentBaseBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final LinearLayout contentLayout;
    public final TextView nameText;
    public final TextView codeText;
    public final TextView priceText;
    public final TextView quantityText;
    public final TextView titleText;
    public final TextView totalText;

    /**
     * Protected so that concrete bindings can keep the Chamber passed to setItem and read it while
     * binding.
     */
    protected Chamber data;

    protected ContentBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ImageView iconImage, LinearLayout contentLayout, TextView nameText, TextView codeText, TextView priceText, TextView quantityText, TextView totalText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.codeText = codeText;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.totalText = totalText;
    }

    /**
     * Each concrete binding defines how the given Chamber reaches the views listed above.
     */
    public abstract void setItem(Chamber chamber);
}
