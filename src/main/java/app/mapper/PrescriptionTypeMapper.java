/*
 * Converts prescription type DTOs into Area entities, copying only id and name.
 */
package app.mapper;

import app.entity.Area;
import com.dalveno.generic.dto.PrescriptionTypeDTO;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionTypeMapper {
 /**
  * Returns null for null input.
  */
 public static Area toPrescriptionType(PrescriptionTypeDTO prescriptionTypeDto) {
  Area result = null;
  if (prescriptionTypeDto != null) {
   result = new Area();
   result.setId(prescriptionTypeDto.getId());
   result.setName(prescriptionTypeDto.getName());
  }
  return result;
 }

 /**
  * Returns null for a null list. Null elements pass through as null entries via
  * toPrescriptionType.
  */
 public static List<Area> toPrescriptionTypeList(List<PrescriptionTypeDTO> prescriptionTypeDtoList) {
  List<Area> result = null;
  if (prescriptionTypeDtoList != null) {
   result = new ArrayList<>();
   for (PrescriptionTypeDTO dto : prescriptionTypeDtoList) {
    Area item = toPrescriptionType(dto);
    result.add(item);
   }
  }
  return result;
 }
}
