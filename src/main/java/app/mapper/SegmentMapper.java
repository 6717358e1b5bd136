/*
 * Builds Segment models from DTOs by copying the id, the name and the three usage flags for
 * doctors, chemists and products. Null input gives null, and null list elements stay null in
 * place.
 */
package app.mapper;

import model.Segment;
import com.dalveno.generic.dto.SegmentDTO;

import java.util.ArrayList;
import java.util.List;

public class SegmentMapper {

	public static Segment toModel(SegmentDTO dto) {
		Segment model = null;
		if (dto != null) {
			model = new Segment();
			model.setId(dto.getId());
			model.setName(dto.getName());
			model.setForDoctor(dto.getForDoctor());
			model.setForChemist(dto.getForChemist());
			model.setForProduct(dto.getForProduct());
		}
		return model;
	}

	public static List<Segment> toModelList(List<SegmentDTO> dtoList) {
		List<Segment> modelList = null;
		if (dtoList != null) {
			modelList = new ArrayList<>();
			for (SegmentDTO dto : dtoList) {
				modelList.add(toModel(dto));
			}
		}
		return modelList;
	}

}
