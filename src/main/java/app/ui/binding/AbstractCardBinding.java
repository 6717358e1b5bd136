/*
 * Abstract base for a generated data-binding class whose root is a CardView: it keeps that card
 * for direct access and holds remark and collector text as protected state, which subclasses fill
 * through the two abstract setters before rebinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    protected String remark;
    protected String collectedBy;

    protected AbstractCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  CardView cardView, LinearLayout inventoryDetailsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }

    public abstract void setRemark(@Nullable String remark);

    public abstract void setCollectedBy(@Nullable String collectedBy);
}
