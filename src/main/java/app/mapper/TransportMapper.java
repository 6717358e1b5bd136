package app.mapper;

import model.ExpenseType2;

import com.dalveno.generic.dto.TransportDTO;

import java.util.ArrayList;
import java.util.List;

public class TransportMapper {

	/**
	 * Maps a transport onto ExpenseType2, copying only id and name. Null gives null, and toDto
	 * reverses the same two fields.
	 */
	public static ExpenseType2 toModel(TransportDTO dto) {
		if (dto == null) {
			return null;
		}
		ExpenseType2 model = new ExpenseType2();
		model.setId(dto.getId());
		model.setName(dto.getName());
		return model;
	}

	public static List<ExpenseType2> toModels(List<TransportDTO> dtos) {
		List<ExpenseType2> models = null;
		if (dtos != null) {
			models = new ArrayList<>();
			for (TransportDTO dto : dtos) {
				models.add(toModel(dto));
			}
		}
		return models;
	}

	public static TransportDTO toDto(ExpenseType2 model) {
		if (model == null) {
			return null;
		}
		TransportDTO dto = new TransportDTO();
		dto.setId(model.getId());
		dto.setName(model.getName());
		return dto;
	}

}
