/*
 * Converts site owner type DTOs to and from Room models by copying the id and name only. Each
 * method returns null for null input, and toModelList keeps the order and turns null elements into
 * null entries.
 */
package app.mapper;

import app.model.Room;
import com.dalveno.generic.dto.SiteOwnerTypeDTO;

import java.util.ArrayList;
import java.util.List;

public class SiteOwnerTypeMapper {

	public static Room toModel(SiteOwnerTypeDTO dto) {
		Room model = null;
		if (dto != null) {
			model = new Room();
			model.setId(dto.getId());
			model.setName(dto.getName());
		}
		return model;
	}

	public static List<Room> toModelList(List<SiteOwnerTypeDTO> dtoList) {
		List<Room> modelList = null;
		if (dtoList != null) {
			modelList = new ArrayList<>();
			for (SiteOwnerTypeDTO dto : dtoList) {
				modelList.add(toModel(dto));
			}
		}
		return modelList;
	}

	public static SiteOwnerTypeDTO toDto(Room model) {
		SiteOwnerTypeDTO dto = null;
		if (model != null) {
			dto = new SiteOwnerTypeDTO();
			dto.setId(model.getId());
			dto.setName(model.getName());
		}
		return dto;
	}

}
