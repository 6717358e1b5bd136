/*
 * Abstract binding base that holds an AccompanyEntry for subclasses and hands the root and field
 * count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.model.AccompanyEntry;

public abstract class ImageBaseBinding extends ViewDataBinding {
    protected AccompanyEntry listener;

    protected ImageBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
    }
}
