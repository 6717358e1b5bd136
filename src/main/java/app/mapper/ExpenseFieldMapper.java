/*
 * Converts expense field DTOs to ExpenseField models and back. toFieldModel and toFieldDto copy
 * only the id and field name. toFieldModels also copies the required flag and stamps each field
 * with its expense type's id, and toAllFieldModels concatenates those per-type lists in input
 * order.
 */
package app.mapper;

import com.dalveno.generic.dto.ExpenseFieldDTO;
import com.dalveno.generic.dto.ExpenseTypeDTO;

import entity.ExpenseField;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpenseFieldMapper {

	public static ExpenseField toFieldModel(ExpenseFieldDTO dto) {
		if (dto == null) {
			return null;
		}
		ExpenseField model = new ExpenseField();
		model.setId(dto.getId());
		model.setFieldName(dto.getFieldName());
		return model;
	}

	public static List<ExpenseField> toFieldModels(ExpenseTypeDTO dto) {
		List<ExpenseField> models = new ArrayList<>();
		if (dto != null) {
			List<ExpenseFieldDTO> fields = dto.getFieldList();
			if (CommonUtils.isNotEmpty(fields)) {
				for (ExpenseFieldDTO fieldDto : fields) {
					// Null fields are skipped, and a null type or a type with no fields gives an
					// empty list rather than null.
					if (fieldDto == null) {
						continue;
					}
					ExpenseField model = new ExpenseField();
					model.setId(fieldDto.getId());
					model.setFieldName(fieldDto.getFieldName());
					model.setRequired(fieldDto.getRequired());
					model.setExpenseTypeId(dto.getId());
					models.add(model);
				}
			}
		}
		return models;
	}

	public static List<ExpenseField> toAllFieldModels(List<ExpenseTypeDTO> expenseTypes) {
		List<ExpenseField> models = new ArrayList<>();
		if (expenseTypes != null) {
			for (ExpenseTypeDTO expenseType : expenseTypes) {
				models.addAll(toFieldModels(expenseType));
			}
		}
		return models;
	}

	/**
	 * The required flag and expense type id are not carried back into the DTO.
	 */
	public static ExpenseFieldDTO toFieldDto(ExpenseField model) {
		if (model == null) {
			return null;
		}
		ExpenseFieldDTO dto = new ExpenseFieldDTO();
		dto.setId(model.getId());
		dto.setFieldName(model.getFieldName());
		return dto;
	}

}
