/*
 * Maps SubSegmentDTO to the SubSegment model and back. The parent segment is flattened into
 * segmentId and segmentName on the model and rebuilt as a nested SegmentDTO on the way out.
 */
package app.mapper;

import com.dalveno.generic.dto.SegmentDTO;
import com.dalveno.generic.dto.SubSegmentDTO;

import model.SubSegment;

import java.util.ArrayList;
import java.util.List;

public class SubSegmentMapper {
    public static SubSegment toModel(SubSegmentDTO dto) {
        if (dto != null) {
            SubSegment subSegment = new SubSegment();
            subSegment.setId(dto.getId());
            subSegment.setName(dto.getName());
            SegmentDTO seg = dto.getSegment();
            // Without a segment, the two segment fields keep the model's defaults.
            if (seg != null) {
                subSegment.setSegmentId(seg.getId());
                subSegment.setSegmentName(seg.getName());
            }
            return subSegment;
        }
        return null;
    }

    /**
     * Null DTOs become null elements, keeping the input's size and order. Only a null list returns
     * null.
     */
    public static List<SubSegment> toModelList(List<SubSegmentDTO> list) {
        if (list != null) {
            List<SubSegment> tempList = new ArrayList<>();
            for (SubSegmentDTO dto : list) {
                tempList.add(toModel(dto));
            }
            return tempList;
        }
        return null;
    }

    public static SubSegmentDTO toDto(SubSegment subSegment) {
        if (subSegment != null) {
            SubSegmentDTO dto = new SubSegmentDTO();
            dto.setId(subSegment.getId());
            dto.setName(subSegment.getName());
            // A SegmentDTO is always created and attached, even when the model's segment id and
            // name are unset, so the output's segment is never null.
            SegmentDTO segment = new SegmentDTO();
            segment.setId(subSegment.getSegmentId());
            segment.setName(subSegment.getSegmentName());
            dto.setSegment(segment);
            return dto;
        }
        return null;
    }
}
