/*
 * Builds ProductPriceList models from DTOs, copying the id and name and rewriting both validity
 * dates through DateUtils. Null DTOs or lists give null.
 */
package app.mapper;

import entity.ProductPriceList;
import app.util.DateUtils;
import com.dalveno.generic.dto.ProductPriceListDTO;

import java.util.ArrayList;
import java.util.List;

public class ProductPriceListMapper {

	public static ProductPriceList toModel(ProductPriceListDTO dto) {
		ProductPriceList model = null;
		if (dto != null) {
			model = new ProductPriceList();
			model.setId(dto.getId());
			model.setName(dto.getName());

			// validFrom is parsed and then written with formatDate. validTo, below, is parsed and
			// then written with formatDateTime, so each field is stored in the format its helper
			// produces.
			model.setValidFrom(DateUtils.formatDate(DateUtils.parseDate(dto.getValidFrom())));

			model.setValidTo(DateUtils.formatDateTime(DateUtils.parseDate(dto.getValidTo())));
		}
		return model;
	}

	public static List<ProductPriceList> toModelList(List<ProductPriceListDTO> dtoList) {
		List<ProductPriceList> modelList = null;
		if (dtoList != null) {
			modelList = new ArrayList<>();
			for (ProductPriceListDTO dto : dtoList) {
				modelList.add(toModel(dto));
			}
		}
		return modelList;
	}
}
