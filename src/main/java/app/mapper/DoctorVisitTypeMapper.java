/*
 * Maps visit-type DTOs to DoctorVisitTypeEntity by id and name. Null maps to null, and toModels
 * returns null for a null list while keeping null items as null elements in the same positions.
 */
package app.mapper;

import com.dalveno.generic.dto.DoctorVisitTypeDTO;

import app.entity.DoctorVisitTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class DoctorVisitTypeMapper {

	public static DoctorVisitTypeEntity toModel(DoctorVisitTypeDTO dto) {
		if (dto == null) {
			return null;
		}
		DoctorVisitTypeEntity model = new DoctorVisitTypeEntity();
		model.setId(dto.getId());
		model.setName(dto.getName());
		return model;
	}

	public static List<DoctorVisitTypeEntity> toModels(List<DoctorVisitTypeDTO> dtos) {
		List<DoctorVisitTypeEntity> models = null;
		if (dtos != null) {
			models = new ArrayList<>();
			for (DoctorVisitTypeDTO dto : dtos) {
				models.add(toModel(dto));
			}
		}
		return models;
	}

}
