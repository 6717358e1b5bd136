package converter;

import com.dalveno.generic.dto.ProductBrandDTO;
import model.ProductBrand;

/**
 * Converts a product brand picked for a visit plan into its DTO.
 */
public class ProductBrandConverter {

    /**
     * Carries id and name; null input gives null.
     */
    public static ProductBrandDTO toDto(ProductBrand brand) {
        if (brand == null) return null;
        ProductBrandDTO dto = new ProductBrandDTO();
        dto.setId(brand.getId());
        dto.setName(brand.getName());
        return dto;
    }
}
