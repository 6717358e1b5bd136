/*
 * Maps tour types between TourTypeDTO and TourType in both directions, copying only the id and
 * name. Null gives null, and toModels returns null for a null list and keeps null items in place.
 */
package app.mapper;

import app.data.entity.TourType;

import com.dalveno.generic.dto.TourTypeDTO;

import java.util.ArrayList;
import java.util.List;

public class TourTypeMapper {

	public static TourType toModel(TourTypeDTO dto) {
		if (dto == null) {
			return null;
		}
		TourType model = new TourType();
		model.setId(dto.getId());
		model.setName(dto.getName());
		return model;
	}

	public static List<TourType> toModels(List<TourTypeDTO> dtos) {
		List<TourType> models = null;
		if (dtos != null) {
			models = new ArrayList<>();
			for (TourTypeDTO dto : dtos) {
				models.add(toModel(dto));
			}
		}
		return models;
	}

	public static TourTypeDTO toDto(TourType model) {
		if (model == null) {
			return null;
		}
		TourTypeDTO dto = new TourTypeDTO();
		dto.setId(model.getId());
		dto.setName(model.getName());
		return dto;
	}

}
