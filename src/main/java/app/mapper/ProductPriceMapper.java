/*
 * Flattens the prices inside product price list DTOs into Campaign rows. Each row holds the owning
 * price list id, the product id, the price and the VAT flag. extractAllPrices runs extractPrices
 * on each list and concatenates the rows in input order.
 */
package app.mapper;

import app.entity.Campaign;
import app.util.CommonUtils;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.ProductPriceDTO;
import com.dalveno.generic.dto.ProductPriceListDTO;

import java.util.ArrayList;
import java.util.List;

public class ProductPriceMapper {

	/**
	 * Always returns a list, which is empty for a null source or a price list rejected by
	 * CommonUtils.isNotEmpty. Null prices are skipped, but a price without a product is kept with
	 * its product id unset.
	 */
	public static List<Campaign> extractPrices(ProductPriceListDTO source) {
		List<Campaign> list = new ArrayList<>();
		if (source != null) {
			List<ProductPriceDTO> priceList = source.getPriceList();
			if (CommonUtils.isNotEmpty(priceList)) {
				for (ProductPriceDTO price : priceList) {
					if (price == null) {
						continue;
					}
					Campaign entry = new Campaign();
					entry.setProductPriceListId(source.getId());
					BaseEntityDTO product = price.getProduct();
					if (product != null) {
						entry.setProductId(product.getId());
					}
					entry.setPrice(price.getPrice());
					entry.setCalculateVat(price.getCalculateVat());
					list.add(entry);
				}
			}
		}
		return list;
	}

	public static List<Campaign> extractAllPrices(List<ProductPriceListDTO> priceListDTOs) {
		List<Campaign> priceList = new ArrayList<>();
		if (priceListDTOs != null) {
			for (ProductPriceListDTO priceListDTO : priceListDTOs) {
				priceList.addAll(extractPrices(priceListDTO));
			}
		}
		return priceList;
	}

}
