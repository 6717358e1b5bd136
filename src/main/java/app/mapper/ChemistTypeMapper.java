/*
 * Converts chemist type DTOs to and from Address models by copying the id and name only. Every
 * method returns null for null input. toModelList keeps null elements as null entries in the same
 * order.
 */
package app.mapper;

import model.Address;
import com.dalveno.generic.dto.ChemistTypeDTO;

import java.util.ArrayList;
import java.util.List;

public class ChemistTypeMapper {

	public static Address toModel(ChemistTypeDTO dto) {
		Address model = null;
		if (dto != null) {
			model = new Address();
			model.setId(dto.getId());
			model.setName(dto.getName());
		}
		return model;
	}

	public static List<Address> toModelList(List<ChemistTypeDTO> dtoList) {
		List<Address> modelList = null;
		if (dtoList != null) {
			modelList = new ArrayList<>();
			for (ChemistTypeDTO dto : dtoList) {
				modelList.add(toModel(dto));
			}
		}
		return modelList;
	}

	public static ChemistTypeDTO toDto(Address model) {
		ChemistTypeDTO dto = null;
		if (model != null) {
			dto = new ChemistTypeDTO();
			dto.setId(model.getId());
			dto.setName(model.getName());
		}
		return dto;
	}

}
