package app.mapper;

import model.Transport;

import com.dalveno.generic.dto.TransportDTO;

import java.util.ArrayList;
import java.util.List;

public class TransportMapper {

	/**
	 * Maps a transport onto Transport, copying only id and name. Null gives null, and toDto
	 * reverses the same two fields.
	 */
	public static Transport toModel(TransportDTO dto) {
		if (dto == null) {
			return null;
		}
		Transport model = new Transport();
		model.setId(dto.getId());
		model.setName(dto.getName());
		return model;
	}

	public static List<Transport> toModels(List<TransportDTO> dtos) {
		List<Transport> models = null;
		if (dtos != null) {
			models = new ArrayList<>();
			for (TransportDTO dto : dtos) {
				models.add(toModel(dto));
			}
		}
		return models;
	}

	public static TransportDTO toDto(Transport model) {
		if (model == null) {
			return null;
		}
		TransportDTO dto = new TransportDTO();
		dto.setId(model.getId());
		dto.setName(model.getName());
		return dto;
	}

}
