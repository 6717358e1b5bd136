/*
 * Converts contact types between DTO and model form in both directions, copying the id, the name
 * and the two required flags for doctors and chemists. Each method returns null for null input.
 * toModelList maps element by element, so null elements stay as nulls in place.
 */
package app.mapper;

import entity.ContactType;
import com.dalveno.generic.dto.ContactTypeDTO;

import java.util.ArrayList;
import java.util.List;

public class ContactTypeMapper {

	public static ContactType toModel(ContactTypeDTO dto) {
		ContactType model = null;
		if (dto != null) {
			model = new ContactType();
			model.setId(dto.getId());
			model.setName(dto.getName());
			// toDto copies the same four fields back, so a DTO-to-model-to-DTO round trip keeps
			// both flags.
			model.setRequiredForDoctor(dto.getRequiredForDoctor());
			model.setRequiredForChemist(dto.getRequiredForChemist());
		}
		return model;
	}

	public static List<ContactType> toModelList(List<ContactTypeDTO> dtoList) {
		List<ContactType> modelList = null;
		if (dtoList != null) {
			modelList = new ArrayList<>();
			for (ContactTypeDTO dto : dtoList) {
				modelList.add(toModel(dto));
			}
		}
		return modelList;
	}

	public static ContactTypeDTO toDto(ContactType model) {
		ContactTypeDTO dto = null;
		if (model != null) {
			dto = new ContactTypeDTO();
			dto.setId(model.getId());
			dto.setName(model.getName());
			dto.setRequiredForDoctor(model.getRequiredForDoctor());
			dto.setRequiredForChemist(model.getRequiredForChemist());
		}
		return dto;
	}
}
