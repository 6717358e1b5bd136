/*
 * Abstract binding base for a list screen that exposes the included header binding and its
 * RecyclerView as final fields, set once by the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends ViewDataBinding {
    public final HeaderLayoutBinding header;
    public final RecyclerView recyclerView;

    protected ListBaseBinding(Object bindingComponent, View root, int localFieldCount, HeaderLayoutBinding header, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
    }
}
