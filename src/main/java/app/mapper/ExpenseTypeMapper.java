/*
 * Maps expense types between ExpenseTypeDTO and ExpenseType. toModel copies the id, name and
 * image-required flag, while toDto copies back only the id and name. Null maps to null, and
 * toModels keeps null items as null elements.
 */
package app.mapper;

import com.dalveno.generic.dto.ExpenseTypeDTO;

import entity.ExpenseType;

import java.util.ArrayList;
import java.util.List;

public class ExpenseTypeMapper {

	public static ExpenseType toModel(ExpenseTypeDTO dto) {
		if (dto == null) {
			return null;
		}
		ExpenseType model = new ExpenseType();
		model.setId(dto.getId());
		model.setName(dto.getName());
		model.setImageRequired(dto.getImageRequired());
		return model;
	}

	public static List<ExpenseType> toModels(List<ExpenseTypeDTO> dtos) {
		List<ExpenseType> models = null;
		if (dtos != null) {
			models = new ArrayList<>();
			for (ExpenseTypeDTO dto : dtos) {
				models.add(toModel(dto));
			}
		}
		return models;
	}

	public static ExpenseTypeDTO toDto(ExpenseType model) {
		if (model == null) {
			return null;
		}
		ExpenseTypeDTO dto = new ExpenseTypeDTO();
		dto.setId(model.getId());
		dto.setName(model.getName());
		return dto;
	}

}
