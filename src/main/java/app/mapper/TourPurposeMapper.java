package app.mapper;

import com.dalveno.generic.dto.TourPurposeDTO;

import entity.TourPurposeEntity;

import java.util.ArrayList;
import java.util.List;

public class TourPurposeMapper {

	/**
	 * Copies only id and purpose (the entity's name). Null maps to null in both directions, and
	 * toModels keeps null items as null entries.
	 */
	public static TourPurposeEntity toModel(TourPurposeDTO dto) {
		if (dto == null) {
			return null;
		}
		TourPurposeEntity model = new TourPurposeEntity();
		model.setId(dto.getId());
		model.setName(dto.getPurpose());
		return model;
	}

	public static List<TourPurposeEntity> toModels(List<TourPurposeDTO> dtos) {
		List<TourPurposeEntity> models = null;
		if (dtos != null) {
			models = new ArrayList<>();
			for (TourPurposeDTO dto : dtos) {
				models.add(toModel(dto));
			}
		}
		return models;
	}

	public static TourPurposeDTO toDto(TourPurposeEntity model) {
		if (model == null) {
			return null;
		}
		TourPurposeDTO dto = new TourPurposeDTO();
		dto.setId(model.getId());
		dto.setPurpose(model.getName());
		return dto;
	}

}
