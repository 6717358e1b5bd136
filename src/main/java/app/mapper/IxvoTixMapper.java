/*
 * Converts IxvoTixDTO objects to and from DailyShiftEntity models, copying the id, name, start
 * time and end time in both directions. Null input gives null output, and toModelList keeps list
 * order and null elements.
 */
package app.mapper;

import entity.DailyShiftEntity;
import com.dalveno.generic.dto.IxvoTixDTO;

import java.util.ArrayList;
import java.util.List;

public class IxvoTixMapper {

	public static DailyShiftEntity toModel(IxvoTixDTO dto) {
		DailyShiftEntity model = null;
		if (dto != null) {
			model = new DailyShiftEntity();
			model.setId(dto.getId());
			model.setName(dto.getName());
			// Times are passed through as they are, with no parsing or conversion, so the model
			// holds whatever form the DTO uses.
			model.setStartTime(dto.getStartTime());
			model.setEndTime(dto.getEndTime());
		}
		return model;
	}

	public static List<DailyShiftEntity> toModelList(List<IxvoTixDTO> dtoList) {
		List<DailyShiftEntity> modelList = null;
		if (dtoList != null) {
			modelList = new ArrayList<>();
			for (IxvoTixDTO dto : dtoList) {
				modelList.add(IxvoTixMapper.toModel(dto));
			}
		}
		return modelList;
	}

	public static IxvoTixDTO toDto(DailyShiftEntity model) {
		IxvoTixDTO dto = null;
		if (model != null) {
			dto = new IxvoTixDTO();
			dto.setId(model.getId());
			dto.setName(model.getName());
			dto.setStartTime(model.getStartTime());
			dto.setEndTime(model.getEndTime());
		}
		return dto;
	}
}
