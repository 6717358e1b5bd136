/*
 * Builds CompetitorProduct models from DTOs by copying the id, code and name. A null DTO or null
 * list gives null, and a null element inside the list becomes a null entry at the same position.
 */
package app.mapper;

import app.entity.CompetitorProduct;
import com.dalveno.generic.dto.CompetitorProductDTO;

import java.util.ArrayList;
import java.util.List;

public class CompetitorProductMapper {

	public static CompetitorProduct toModel(CompetitorProductDTO dto) {
		CompetitorProduct model = null;
		if (dto != null) {
			model = new CompetitorProduct();
			model.setId(dto.getId());
			model.setCode(dto.getCode());
			model.setName(dto.getName());
		}
		return model;
	}

	public static List<CompetitorProduct> toModelList(List<CompetitorProductDTO> dtoList) {
		List<CompetitorProduct> modelList = null;
		if (dtoList != null) {
			modelList = new ArrayList<>();
			for(CompetitorProductDTO dto: dtoList) {
				modelList.add(toModel(dto));
			}
		}
		return modelList;
	}

}
