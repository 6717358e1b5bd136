/*
 * Flattens each doctor's sub-segment links into DoctorSubSegmentEntity rows. Each row carries the
 * link id, the doctor id, and the ids and names of the sub-segment and its parent segment.
 * toAllDoctorSubSegments concatenates the per-doctor rows in input order and returns an empty list
 * for a null list.
 */
package app.mapper;

import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorSubSegmentDTO;
import com.dalveno.generic.dto.SegmentDTO;
import com.dalveno.generic.dto.SubSegmentDTO;

import app.model.DoctorSubSegmentEntity;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DoctorSubSegmentMapper {

	public static List<DoctorSubSegmentEntity> toDoctorSubSegments(DoctorDTO dto) {
		List<DoctorSubSegmentEntity> entries = new ArrayList<>();
		if (dto != null) {
			List<DoctorSubSegmentDTO> subSegments = dto.getDoctorSubSegmentList();
			if (CommonUtils.isNotEmpty(subSegments)) {
				for (DoctorSubSegmentDTO subSegmentDto : subSegments) {
					// Null links are skipped; a link without a sub-segment still yields a row with
					// only its id and doctor id set.
					if (subSegmentDto == null) {
						continue;
					}
					DoctorSubSegmentEntity entry = new DoctorSubSegmentEntity();
					entry.setId(subSegmentDto.getId());
					entry.setDoctorId(dto.getId());
					SubSegmentDTO subSegment = subSegmentDto.getSubSegment();
					if (subSegment != null) {
						entry.setSubSegmentId(subSegment.getId());
						entry.setSubSegmentName(subSegment.getName());
						SegmentDTO segment = subSegment.getSegment();
						// Segment fields are copied only when the sub-segment has a parent
						// segment.
						if (segment != null) {
							entry.setSegmentId(segment.getId());
							entry.setSegmentName(segment.getName());
						}
					}
					entries.add(entry);
				}
			}
		}
		return entries;
	}

	public static List<DoctorSubSegmentEntity> toAllDoctorSubSegments(List<DoctorDTO> doctors) {
		List<DoctorSubSegmentEntity> entries = new ArrayList<>();
		if (doctors != null) {
			entries = new ArrayList<>();
			for (DoctorDTO doctor : doctors) {
				entries.addAll(toDoctorSubSegments(doctor));
			}
		}
		return entries;
	}
}
