/*
 * Keeps a small pricing form in step with a PricingInfo object and an approved flag. Each setter
 * stores its value, sets a bit in dirtyFlags and asks for a rebind. executeBindings later copies
 * the flags and clears them under the lock, reads the stored values and writes only the views
 * whose inputs changed. The unit price, product name and shown price depend on the pricing info
 * alone. The two totals from AmountCalculator depend on both inputs, so either setter refreshes
 * them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.BindingAdapters;
import app.entity.Campaign;
import app.entity.Product;
import app.menu.AmountCalculator;
import app.model2.PricingInfo;

public class AmountInputBinding extends BindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;

    /**
     * All bits start set, so hasPendingBindings is true until the constructor's invalidateAll
     * narrows the value to 0x4. The bits are 0x1 for approved, 0x2 for pricing info and 0x4 for a
     * full refresh; 0x8 and 0x10 are set only on the local copy during a pass.
     */
    private long dirtyFlags = -1L;

    public AmountInputBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the 6 bound views into an array indexed as the private constructor
        // reads it; this layout has no includes and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AmountInputBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        super(bindingComponent, root, 0,
                (EditText) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[2]);

        // Each setTag(null) clears the marker tag that mapBindings used to locate that view.
        this.unitPriceInput.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.discountedTotalText.setTag(null);
        this.baseTotalText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // invalidateAll comes last, after every field is assigned, so the first pass fills every
        // view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone refreshes every view, because both view groups test masks (6 and 7)
            // that include it.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setApproved(boolean approved) {
        this.approved = approved;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row can share one pass.
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public void setPricingInfo(PricingInfo pricingInfo) {
        this.pricingInfo = pricingInfo;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock means a setter that runs during the rest of this
            // pass sets bits on the field again and gets its own later pass instead of being lost.
            this.dirtyFlags = 0;
        }

        boolean appApproved = approved;
        PricingInfo pricingInfo = this.pricingInfo;
        boolean campaignMissing = false;
        double discountedTotal = 0.0;
        Campaign campaign;
        Double unitPrice;
        double baseTotal;
        String marketName;
        Product market;

        if ((dirtyFlags & 7L) != 0L) {
            // Example: after setApproved alone, dirtyFlags is 0x1, so this is 0 and the else
            // branch leaves campaign, unit price and name null. Those views are not written below,
            // and only the totals are recomputed with the current pricingInfo.
            long pricingFlags = dirtyFlags & 6L;
            if (pricingFlags != 0L) {
                if (pricingInfo != null) {
                    campaign = pricingInfo.getCampaign();
                    unitPrice = pricingInfo.getUnitPrice();
                    market = pricingInfo.getMarket();
                } else {
                    campaign = null;
                    unitPrice = null;
                    market = null;
                }

                // A null pricingInfo counts as a missing campaign, so the shown price falls back
                // to the market price, which is also null in that case.
                campaignMissing = campaign == null;
                if (pricingFlags != 0L) {
                    // The chosen bit decides which getter runs below: 0x10 reads the market price,
                    // 0x8 reads the campaign price, and the other getter is not called.
                    if (campaignMissing) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 8L;
                    }
                }

                marketName = market != null ? market.getName() : null;
            } else {
                campaign = null;
                unitPrice = null;
                marketName = null;
                market = null;
            }

            // The totals are recomputed whenever either input changed, and pricingInfo may be null
            // when they are.
            discountedTotal = AmountCalculator.calculateDiscountedTotal(pricingInfo, appApproved);
            baseTotal = AmountCalculator.calculateBaseTotal(pricingInfo, appApproved);
        } else {
            baseTotal = 0.0;
            marketName = null;
            market = null;
            campaign = null;
            unitPrice = null;
        }

        Double promotionPrice = (dirtyFlags & 8L) != 0L && campaign != null ? campaign.getPrice() : null;
        Double marketCurrentPrice = (dirtyFlags & 0x10L) != 0L && market != null ? market.getPrice() : null;
        long pricingDirty = dirtyFlags & 6L;
        // the campaign price is shown when there is a campaign, the product price otherwise
        Double displayedPrice = pricingDirty != 0L ? (campaignMissing ? marketCurrentPrice : promotionPrice) : null;

        // Mask 6 is set only by the pricing info or a full refresh, so an approved-only change
        // leaves these three views as they are.
        if (pricingDirty != 0L) {
            BindingAdapters.setEditTextDouble(this.unitPriceInput, unitPrice);
            BindingAdapters.setText(this.nameText, marketName);
            BindingAdapters.setDoubleText(this.priceText, displayedPrice);
        }
        // Mask 7 includes 0x1, so the totals follow the approved flag as well as the pricing info.
        if ((dirtyFlags & 7L) != 0L) {
            BindingAdapters.setDoubleText(this.discountedTotalText, discountedTotal);
            BindingAdapters.setDoubleText(this.baseTotalText, baseTotal);
        }
    }
}
