/*
 * Builds Phone models from TorbeViaDTO objects by copying the id, name and code, while toDto
 * builds a DTO with only the id. Null input gives null, and list mapping keeps null elements in
 * place.
 */
package app.mapper;

import app.entity.Phone;
import com.dalveno.generic.dto.TorbeViaDTO;

import java.util.ArrayList;
import java.util.List;

public class TorbeViaMapper {

	public static Phone toModel(TorbeViaDTO dto) {
		Phone model = null;
		if (dto != null) {
			model = new Phone();
			model.setId(dto.getId());
			model.setName(dto.getName());
			model.setCode(dto.getCode());
		}
		return model;
	}

	public static List<Phone> toModelList(List<TorbeViaDTO> dtoList) {
		List<Phone> modelList = null;
		if (dtoList != null) {
			modelList = new ArrayList<>();
			for (TorbeViaDTO dto : dtoList) {
				modelList.add(toModel(dto));
			}
		}
		return modelList;
	}

	public static TorbeViaDTO toDto(Phone model) {
		TorbeViaDTO dto = null;
		if (model != null) {
			dto = new TorbeViaDTO();
			dto.setId(model.getId());
		}
		return dto;
	}

}
