/*
 * Flattens the product-line links of one or many brand DTOs into BrandProductLineModel rows.
 * toBrandProductLineList calls toBrandProductLines for each brand and concatenates the results, so
 * the output keeps brand order and, within each brand, link order.
 */
package app.mapper;

import app.entity.BrandProductLineModel;
import app.util.CommonUtils;
import com.dalveno.generic.dto.BrandProductLineDTO;
import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductLineDTO;

import java.util.ArrayList;
import java.util.List;

public class BrandProductLineMapper {
  /**
   * Always returns a mutable list, which is empty for a null brand or an empty link list. Links
   * that are null or lack a product line are skipped rather than turned into partial rows.
   */
  public static List<BrandProductLineModel> toBrandProductLines(ProductBrandDTO brand) {
    List<BrandProductLineModel> result = new ArrayList<>();
    if (brand != null) {
      List<BrandProductLineDTO> brandProductLineList = brand.getBrandProductLineList();
      if (CommonUtils.isNotEmpty(brandProductLineList)) {
        for (BrandProductLineDTO brandProductLine : brandProductLineList) {
          if (brandProductLine == null) {
            continue;
          }
          ProductLineDTO productLine = brandProductLine.getProductLine();
          if (productLine == null) {
            continue;
          }
          BrandProductLineModel item = new BrandProductLineModel();
          item.setId(brandProductLine.getId());
          // The brand id comes from the enclosing brand, not from the link.
          item.setBrandId(brand.getId());
          item.setProductLineId(productLine.getId());
          item.setProductLineName(productLine.getName());
          result.add(item);
        }
      }
    }
    return result;
  }

  public static List<BrandProductLineModel> toBrandProductLineList(
      List<ProductBrandDTO> brandList) {
    List<BrandProductLineModel> result = new ArrayList<>();
    if (brandList != null) {
      for (ProductBrandDTO brand : brandList) {
        List<BrandProductLineModel> item = toBrandProductLines(brand);
        result.addAll(item);
      }
    }
    return result;
  }
}
