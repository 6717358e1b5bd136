/*
 * Converts product brands between DTOs, Brand entities and AccompanyEntry view items, and pulls
 * brands or brand ids out of larger structures. The list converters apply the single-item
 * converters element by element and return null for a null list, while collectBrandIds always
 * returns a list. Id, name and the commercial flag are the only fields carried between DTO and
 * entity.
 */
package app.mapper;

import app.entity.Brand;
import app.util.CommonUtils;
import app.model.AccompanyEntry;
import com.dalveno.generic.dto.DoctorVisitPlanBrandDTO;
import com.dalveno.generic.dto.ProductBrandDTO;

import java.util.ArrayList;
import java.util.List;

public class ProductBrandMapper {

  /**
   * Each plan entry must be non-null. An entry whose brand is null adds a null element, so the
   * result has one element per entry.
   */
  public static List<ProductBrandDTO> extractBrands(List<DoctorVisitPlanBrandDTO> planBrandList) {
    List<ProductBrandDTO> result = null;
    if (planBrandList != null) {
      result = new ArrayList<>();
      ProductBrandDTO item;
      for (DoctorVisitPlanBrandDTO entry : planBrandList) {
        item = entry.getBrand();
        result.add(item);
      }
    }
    return result;
  }

  public static Brand toBrand(ProductBrandDTO productBrand) {
    Brand result = null;
    if (productBrand != null) {
      result = new Brand();
      result.setId(productBrand.getId());
      result.setName(productBrand.getName());
      result.setCommercial(productBrand.isCommercial());
    }
    return result;
  }

  public static List<Brand> toBrandList(List<ProductBrandDTO> productBrandList) {
    List<Brand> result = null;
    if (productBrandList != null) {
      result = new ArrayList<>();
      for (ProductBrandDTO productBrandDTO : productBrandList) {
        Brand item = toBrand(productBrandDTO);
        result.add(item);
      }
    }
    return result;
  }

  public static List<AccompanyEntry> toBrandViewList(List<Brand> brandList) {
    List<AccompanyEntry> result = null;
    if (brandList != null) {
      result = new ArrayList<>();
      for (Brand brand : brandList) {
        AccompanyEntry item = toBrandView(brand);
        result.add(item);
      }
    }
    return result;
  }

  /**
   * The view item holds only the brand id and name, passed through its constructor.
   */
  public static AccompanyEntry toBrandView(Brand brand) {
    AccompanyEntry result = null;
    if (brand != null) {
      result = new AccompanyEntry(brand.getId(), brand.getName());
    }
    return result;
  }

  public static ProductBrandDTO toBrandDto(Brand brand) {
    ProductBrandDTO result = null;
    if (brand != null) {
      result = new ProductBrandDTO();
      result.setId(brand.getId());
      result.setName(brand.getName());
      result.setCommercial(brand.isCommercial());
    }
    return result;
  }

  /**
   * Null brands and brands without an id are skipped. For example, brands with ids 5, null and 9
   * give 5 and 9.
   */
  public static List<Long> collectBrandIds(List<Brand> brandList) {
    List<Long> result = new ArrayList<>();
    if (CommonUtils.isNotEmpty(brandList)) {
      for (Brand brand : brandList) {
        if (brand == null) {
          continue;
        }
        if (brand.getId() == null) {
          continue;
        }
        result.add(brand.getId());
      }
    }
    return result;
  }
}
