/*
 * Moves chemist sub-segment links between three shapes: the ChemistSubSegmentDTO list inside a
 * ChemistDTO, flat ChemistAddressEntity rows, and SubSegment models. extractSubSegments flattens a
 * chemist's links into rows tagged with the chemist id. toModel turns a row into a SubSegment.
 * toDto wraps a SubSegment back into a link DTO whose nested sub-segment comes from
 * SubSegmentMapper.
 */
package app.mapper;

import model.ChemistAddressEntity;
import model.SubSegment;
import app.util.CommonUtils;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.ChemistSubSegmentDTO;
import com.dalveno.generic.dto.SegmentDTO;
import com.dalveno.generic.dto.SubSegmentDTO;

import java.util.ArrayList;
import java.util.List;

public class ChemistSubSegmentMapper {

	public static ChemistSubSegmentDTO toDto(SubSegment model) {
		ChemistSubSegmentDTO dto = null;
		if (model != null) {
			dto = new ChemistSubSegmentDTO();
			dto.setId(model.getId());
			// The deleted flag is read from the model, but toModel below copies no deleted value
			// from a row.
			dto.setDeleted(model.isDeleted());
			dto.setSubSegment(SubSegmentMapper.toDto(model));
		}
		return dto;
	}

	public static List<ChemistSubSegmentDTO> toDtoList(List<SubSegment> modelList) {
		List<ChemistSubSegmentDTO> dtoList = null;
		if (modelList != null) {
			dtoList = new ArrayList<>();
			for (SubSegment model : modelList) {
				dtoList.add(toDto(model));
			}
		}
		return dtoList;
	}

	public static SubSegment toModel(ChemistAddressEntity entity) {
		SubSegment model = null;
		if (entity != null) {
			model = new SubSegment();
			// The model id is the link row's id, and the sub-segment id is kept in its own field,
			// so two links with different ids to one sub-segment stay distinct.
			model.setId(entity.getId());
			model.setSubSegmentId(entity.getSubSegmentId());
			model.setSegmentId(entity.getSegmentId());
			model.setSegmentName(entity.getSegmentName());
			model.setSubSegmentName(entity.getSubSegmentName());
		}
		return model;
	}

	public static List<SubSegment> toModelList(List<ChemistAddressEntity> entityList) {
		List<SubSegment> modelList = null;
		if (entityList != null) {
			modelList = new ArrayList<>();
			for (ChemistAddressEntity entity : entityList) {
				modelList.add(toModel(entity));
			}
		}
		return modelList;
	}

	public static List<ChemistAddressEntity> extractSubSegments(ChemistDTO source) {
		List<ChemistAddressEntity> subSegmentList = new ArrayList<>();
		if (source != null) {
			List<ChemistSubSegmentDTO> chemistSubSegmentList = source.getChemistSubSegmentList();
			if (CommonUtils.isNotEmpty(chemistSubSegmentList)) {
				for (ChemistSubSegmentDTO chemistSubSegment : chemistSubSegmentList) {
					// A null link is skipped entirely, unlike a link whose sub-segment is missing.
					if (chemistSubSegment == null) {
						continue;
					}
					ChemistAddressEntity subSegment = new ChemistAddressEntity();
					subSegment.setId(chemistSubSegment.getId());
					subSegment.setChemistId(source.getId());
					SubSegmentDTO subSegmentDto = chemistSubSegment.getSubSegment();
					// A link without a sub-segment is still added, holding only its id and the
					// chemist id. A sub-segment without a segment leaves the segment fields unset.
					if (subSegmentDto != null) {
						subSegment.setSubSegmentId(subSegmentDto.getId());
						subSegment.setSubSegmentName(subSegmentDto.getName());
						SegmentDTO segmentDto = subSegmentDto.getSegment();
						if (segmentDto != null) {
							subSegment.setSegmentId(segmentDto.getId());
							subSegment.setSegmentName(segmentDto.getName());
						}
					}
					subSegmentList.add(subSegment);
				}
			}
		}
		return subSegmentList;
	}

	/**
	 * Rows of all chemists are concatenated in input order; a null list gives an empty list, never
	 * null.
	 */
	public static List<ChemistAddressEntity> extractAllSubSegments(List<ChemistDTO> chemistDtos) {
		List<ChemistAddressEntity> subSegmentList = new ArrayList<>();
		if (chemistDtos != null) {
			for (ChemistDTO chemistDto : chemistDtos) {
				subSegmentList.addAll(extractSubSegments(chemistDto));
			}
		}
		return subSegmentList;
	}

}
