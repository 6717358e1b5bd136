/*
 * Turns a doctor visit plan into display strings: comma-separated brand names, gift and sample
 * product lists with quantities, and a locked or unlocked status label. The joiners skip rows that
 * are null, deleted or missing their brand or product. They put ", " only between kept items and
 * return an empty string when the plan is null or no row qualifies. Both product joiners read the
 * same product list and differ only in the flag they test, gift or sample, so a product with both
 * flags appears in both strings.
 */
package app.menu;

import android.content.Context;

import com.dalveno.generic.dto.DoctorVisitPlanBrandDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.DoctorVisitPlanProductDTO;
import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;
import java.util.Locale;

import app.util.CommonUtils;
import app.util.UiUtils;

public class VisitPlanFormatter {

    /**
     * Each kept brand name goes through UiUtils.dummyIfEmpty before it is appended. Example:
     * brands A, a deleted B and C give "A, C".
     */
    public static String joinBrandNames(Context context, DoctorVisitPlanDTO item) {
        StringBuilder brandNames = new StringBuilder();
        if (item != null) {
            List<DoctorVisitPlanBrandDTO> list = item.getVisitPlanBrandList();
            if (CommonUtils.isNotEmpty(list)) {
                for (DoctorVisitPlanBrandDTO _item : list) {
                    if (_item == null) continue;
                    if (CommonUtils.isTrue(_item.getDeleted())) continue;
                    ProductBrandDTO brand = _item.getBrand();
                    if (brand == null) continue;
                    if (brandNames.length() > 0) {
                        brandNames.append(", ");
                    }
                    brandNames.append(UiUtils.dummyIfEmpty(context, brand.getName()));
                }
            }
        }
        return brandNames.toString();
    }


    /**
     * Join list of gift products
     */
    public static String joinGiftProducts(Context context, DoctorVisitPlanDTO item) {
        StringBuilder giftProducts = new StringBuilder();
        if (item != null) {
            List<DoctorVisitPlanProductDTO> list = item.getVisitPlanProductList();
            if (CommonUtils.isNotEmpty(list)) {
                for (DoctorVisitPlanProductDTO _item : list) {
                    if (_item == null) continue;
                    if (CommonUtils.isTrue(_item.getDeleted())) continue;
                    ProductDTO product = _item.getProduct();
                    if (product == null) continue;
                    // A null quantity is replaced with 0.0 on the DTO itself, so this call changes
                    // the plan object, and later readers see 0.0 instead of null.
                    if (_item.getQuantity() == null) {
                        _item.setQuantity(0.0);
                    }
                    // Locale.US makes the number formatting independent of the device locale; the
                    // name_and_quantity_in_bracket resource supplies the pattern that receives the
                    // name and the quantity.
                    String text = String.format(Locale.US, context.getString(R.string.name_and_quantity_in_bracket), UiUtils.dummyIfEmpty(context, product.getName()), _item.getQuantity());
                    // Only products whose gift flag is true are joined; a null or false flag
                    // leaves them out.
                    if (CommonUtils.isTrue(product.getGift())) {
                        if (giftProducts.length() > 0) {
                            giftProducts.append(", ");
                        }
                        giftProducts.append(text);
                    }
                }
            }
        }
        return giftProducts.toString();
    }

    /**
     * Join list of sample products
     */
    public static String joinSampleProducts(Context context, DoctorVisitPlanDTO item) {
        StringBuilder sampleProducts = new StringBuilder();
        if (item != null) {
            List<DoctorVisitPlanProductDTO> list = item.getVisitPlanProductList();
            if (CommonUtils.isNotEmpty(list)) {
                for (DoctorVisitPlanProductDTO _item : list) {
                    if (_item == null) continue;
                    if (CommonUtils.isTrue(_item.getDeleted())) continue;
                    ProductDTO product = _item.getProduct();
                    if (product == null) continue;
                    if (_item.getQuantity() == null) {
                        _item.setQuantity(0.0);
                    }
                    String text = String.format(Locale.US, context.getString(R.string.name_and_quantity_in_bracket), UiUtils.dummyIfEmpty(context, product.getName()), _item.getQuantity());
                    // Same loop as the gift joiner, testing the sample flag instead, including the
                    // in-place 0.0 default for a null quantity.
                    if (CommonUtils.isTrue(product.getSample())) {
                        if (sampleProducts.length() > 0) {
                            sampleProducts.append(", ");
                        }
                        sampleProducts.append(text);
                    }
                }
            }
        }
        return sampleProducts.toString();
    }

    /**
     * Get locked or unlocked text by approval status
     */
    public static String getApprovalStatusText(Context context, DoctorVisitPlanDTO item) {
        String text = "";
        if (item != null) {
            // Shows locked only when isApproved is non-null and true; false or null give the
            // unlocked text, and a null plan gives the empty string.
            text = (item.getIsApproved() != null && item.getIsApproved()) ? context.getResources().getString(R.string.common_locked) : context.getResources().getString(R.string.common_unlocked);
        }
        return text;
    }
}
