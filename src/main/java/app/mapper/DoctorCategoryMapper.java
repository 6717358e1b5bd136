/*
 * Converts doctor categories between DTO and model form by copying the id and name. Each method
 * returns null for null input. toModelList delegates to toModel per element, keeping null elements
 * as nulls in the same order.
 */
package app.mapper;

import model.DoctorCategory;
import com.dalveno.generic.dto.DoctorCategoryDTO;

import java.util.ArrayList;
import java.util.List;

public class DoctorCategoryMapper {
	
	public static DoctorCategory toModel(DoctorCategoryDTO dto) {
		DoctorCategory model = null;
		if (dto != null) {
			model = new DoctorCategory();
			model.setId(dto.getId());
			model.setName(dto.getName());
		}
		return model;
	}

	public static List<DoctorCategory> toModelList(List<DoctorCategoryDTO> dtoList) {
		List<DoctorCategory> modelList = null;
		if (dtoList != null) {
			modelList = new ArrayList<>();
			for (DoctorCategoryDTO dto : dtoList) {
				modelList.add(DoctorCategoryMapper.toModel(dto));
			}
		}
		return modelList;
	}
	
	public static DoctorCategoryDTO toDto(DoctorCategory model) {
		DoctorCategoryDTO dto = null;
		if (model != null) {
			dto = new DoctorCategoryDTO();
			dto.setId(model.getId());
			dto.setName(model.getName());
		}
		return dto;
	}
}
