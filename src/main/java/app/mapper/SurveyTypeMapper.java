/*
 * Maps survey-type DTOs onto Payment models by id and name. Null maps to null, and toModels
 * returns null for a null list and keeps null items as null.
 */
package app.mapper;

import com.dalveno.generic.dto.SurveyTypeDTO;

import model.Payment;

import java.util.ArrayList;
import java.util.List;

public class SurveyTypeMapper {

	public static Payment toModel(SurveyTypeDTO dto) {
		if (dto == null) {
			return null;
		}
		Payment model = new Payment();
		model.setId(dto.getId());
		model.setName(dto.getName());
		return model;
	}

	public static List<Payment> toModels(List<SurveyTypeDTO> dtos) {
		List<Payment> models = null;
		if (dtos != null) {
			models = new ArrayList<>();
			for (SurveyTypeDTO dto : dtos) {
				models.add(toModel(dto));
			}
		}
		return models;
	}

}
