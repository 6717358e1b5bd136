/*
 * Turns LantaTorDTO objects into DistributionRouteEntity models, copying the id, name and code and
 * flattening the nested torbeVia reference to its id. The reverse toDto builds a DTO carrying only
 * the id, so the name, code and torbeVia are not restored. Each method returns null for null
 * input.
 */
package app.mapper;

import app.entity.DistributionRouteEntity;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.LantaTorDTO;

import java.util.ArrayList;
import java.util.List;

public class LantaTorMapper {

	public static DistributionRouteEntity toModel(LantaTorDTO dto) {
		DistributionRouteEntity model = null;
		if (dto != null) {
			model = new DistributionRouteEntity();
			model.setId(dto.getId());
			model.setName(dto.getName());
			model.setCode(dto.getCode());
			BaseEntityDTO torbeVia = dto.getTorbeVia();
			// With no sales center, torbeViaId stays unset.
			if (torbeVia != null) {
				model.setTorbeViaId(torbeVia.getId());
			}
		}
		return model;
	}

	/**
	 * Null elements become null entries at the same position.
	 */
	public static List<DistributionRouteEntity> toModelList(List<LantaTorDTO> dtoList) {
		List<DistributionRouteEntity> modelList = null;
		if (dtoList != null) {
			modelList = new ArrayList<>();
			for (LantaTorDTO dto : dtoList) {
				modelList.add(toModel(dto));
			}
		}
		return modelList;
	}

	public static LantaTorDTO toDto(DistributionRouteEntity model) {
		LantaTorDTO dto = null;
		if (model != null) {
			dto = new LantaTorDTO();
			dto.setId(model.getId());
		}
		return dto;
	}

}
