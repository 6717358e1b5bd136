/*
 * Derives display text for products: a name list and its first trimmed name, a name-and-code
 * label, newline-separated tag labels and the first image's address.
 */
package app.menu;

import android.content.Context;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductImageDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import app.entity.Product;
import app.util.CommonUtils;

public class ProductHelper {

    /**
     * The product must not be null, since its names are read before any check.
     */
    public static List<String> productNameList(Product product) {
        return CommonUtils.toList(product.getNames());
    }

    public static String productDisplayName(Context context, ProductDTO dto) {
        String name = null;
        String code = null;
        if (dto != null) {
            name = dto.getName();
            code = dto.getCode();
        }
        return NameCodeFormatter.formatNameAndCode(context, name, code);
    }

    /**
     * Appends the sample, gift and ppm labels in that fixed order, one per line; count records
     * whether a label is already present, so no line starts with a separator. With only gift and
     * ppm set, the result is the gift label, a newline, then the ppm label. A null DTO or no set
     * flags gives an empty string.
     */
    public static String productTags(Context context, ProductDTO dto) {
        String tags = "";
        if (dto != null) {
            int count = 0;
            if(CommonUtils.isTrue(dto.getSample())) {
                tags +=  context.getResources().getString(R.string.sample);
                ++count;
            }
            if(CommonUtils.isTrue(dto.getGift())) {
                tags +=  count == 0 ? context.getResources().getString(R.string.gift) : "\n" + context.getResources().getString(R.string.gift);
                ++count;
            }
            if(CommonUtils.isTrue(dto.getPpm())) {
                tags +=  count == 0 ? context.getResources().getString(R.string.ppm) : "\n" + context.getResources().getString(R.string.ppm);
            }
        }
        return tags;
    }

    public static String firstProductName(Product product) {
        return firstName(productNameList(product));
    }



    public static String firstName(List<String> names) {
        String name = null;
        if (CommonUtils.isNotEmpty(names)) {
            name = names.get(0);
            name = CommonUtils.trim(name);
        }
        return name;
    }

    /**
     * Looks only at the first image: if it is null or its image text is blank, the result is null
     * even when later images have one.
     */
    public static String productImageUrl(ProductDTO product) {
        String imageUrl = null;
        if (product != null) {
            List<ProductImageDTO> list = product.getProductImageList();
            if (CommonUtils.isNotEmpty(list)) {
                ProductImageDTO productImageDTO = list.get(0);
                if (productImageDTO != null) {
                    if (CommonUtils.isNotBlank(productImageDTO.getImage())) {
                        imageUrl = CommonUtils.trim(productImageDTO.getImage());
                    }
                }
            }
        }
        return imageUrl;
    }
}
