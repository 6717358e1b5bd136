/*
 * Converts products between ProductDTO and the Product entity, and builds Product or PricingInfo
 * objects from other shapes. toProduct is the fullest mapping: it flattens the brand into id and
 * name fields and turns image file names into a joined string of image URLs. toProductDto rebuilds
 * the nested brand but writes back no images or description. toProductFromPreview and
 * toProductDtoBasic carry only identifying fields, and the list converters reuse the single
 * converters for each element.
 */
package app.mapper;

import app.entity.Product;
import app.model2.PricingInfo;
import app.util.CommonUtils;
import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductImageDTO;
import com.dalveno.generic.dto.dms.PricePreviewDto;

import java.util.ArrayList;
import java.util.List;

public class ProductMapper {
 /**
  * Returns null for null input. Trade price and default discount are stored in the tp and discount
  * fields.
  */
 public static Product toProduct(ProductDTO productDTO) {
  Product result = null;
  if (productDTO != null) {
   result = new Product();
   result.setId(productDTO.getId());
   result.setCode(productDTO.getCode());
   result.setName(productDTO.getName());
   result.setTp(productDTO.getTradePrice());
   result.setMrp(productDTO.getMrp());
   result.setVat(productDTO.getVat());
   result.setDiscount(productDTO.getDefaultDiscount());
   ProductBrandDTO productBrand = productDTO.getProductBrand();
   if (productBrand != null) {
    result.setProductBrandId(productBrand.getId());
    result.setProductBrandName(productBrand.getName());
   }
   result.setCommercial(productDTO.getCommercial());
   result.setSample(productDTO.getSample());
   result.setGift(productDTO.getGift());
   result.setJournal(productDTO.getJournal());
   result.setAvailableForOrder(productDTO.getAvailableForOrder());
   result.setDescription(productDTO.getDescription());
   // Image URLs stay unset when the list is null or empty. Null entries and blank file names are
   // skipped, and each remaining name goes through getImageUrl before joinIds combines them in
   // list order.
   List<ProductImageDTO> productImageList = productDTO.getProductImageList();
   if (CommonUtils.isNotEmpty(productImageList)) {
    List<String> imageList = new ArrayList<>();
    for (ProductImageDTO productImage : productImageList) {
     if (productImage == null) {
      continue;
     }
     String imageFileName = productImage.getImage();
     if (CommonUtils.isNotBlank(imageFileName)) {
      String imageUrl = CommonUtils.getImageUrl(imageFileName);
      imageList.add(imageUrl);
     }
    }
    String images = CommonUtils.joinIds(imageList);
    result.setImageUrlList(images);
   }
   result.setStrength(productDTO.getStrength());
   result.setPresentation(productDTO.getPresentation());
   result.setPpm(productDTO.getPpm());
  }
  return result;
 }

 /**
  * Returns null for a null list, and null elements map to null entries.
  */
 public static List<Product> toProductList(List<ProductDTO> productDtoList) {
  List<Product> result = null;
  if (productDtoList != null) {
   result = new ArrayList<>();
   for (ProductDTO dto : productDtoList) {
    Product item = toProduct(dto);
    result.add(item);
   }
  }
  return result;
 }

 /**
  * Copies only id, code and name from a price preview line's product, and returns null for null
  * input.
  */
 public static Product toProductFromPreview(PricePreviewDto.LineItemDto.ProductDto previewItem) {
  Product result = null;
  if (previewItem != null) {
   result = new Product();
   result.setId(previewItem.getId());
   result.setCode(previewItem.getCode());
   result.setName(previewItem.getName());
  }
  return result;
 }

 public static ProductDTO toProductDto(Product product) {
  ProductDTO result = null;
  if (product != null) {
   result = new ProductDTO();
   result.setId(product.getId());
   result.setCode(product.getCode());
   result.setName(product.getName());
   result.setTradePrice(product.getTp());
   result.setMrp(product.getMrp());
   result.setVat(product.getVat());
   result.setDefaultDiscount(product.getDiscount());
   // A brand DTO is always attached, even when the stored brand id and name are null.
   ProductBrandDTO productBrand = new ProductBrandDTO();
   productBrand.setId(product.getProductBrandId());
   productBrand.setName(product.getProductBrandName());
   result.setProductBrand(productBrand);
   result.setCommercial(product.getCommercial());
   result.setSample(product.getSample());
   result.setPpm(product.getPpm());
   result.setGift(product.getGift());
   result.setJournal(product.getJournal());
   result.setAvailableForOrder(product.getAvailableForOrder());
   result.setStrength(product.getStrength());
   result.setPresentation(product.getPresentation());
  }
  return result;
 }

 /**
  * Copies only id and name.
  */
 public static ProductDTO toProductDtoBasic(Product product) {
  ProductDTO result = null;
  if (product != null) {
   result = new ProductDTO();
   result.setId(product.getId());
   result.setName(product.getName());
  }
  return result;
 }

 /**
  * Returns null for null input. Otherwise it wraps the product in a new PricingInfo through
  * setMarket and sets nothing else on it.
  */
 public static PricingInfo toProductItem(Product product) {
  if (product == null) {
   return null;
  }
  PricingInfo result = new PricingInfo();
  result.setMarket(product);
  return result;
 }

 /**
  * Returns null for a null list, and null products become null entries.
  */
 public static List<PricingInfo> toProductItemList(List<Product> productList) {
  List<PricingInfo> result = null;
  if (productList != null) {
   result = new ArrayList<>();
   for (Product apple : productList) {
    PricingInfo object = toProductItem(apple);
    result.add(object);
   }
  }
  return result;
 }
}
