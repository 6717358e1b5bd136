/*
 * Copies id and name between ChamberTypeDTO and ChamberTypeEntity, for a single item or for a DTO
 * list.
 */
package app.mapper;

import app.entity.ChamberTypeEntity;
import com.dalveno.generic.dto.ChamberTypeDTO;

import java.util.ArrayList;
import java.util.List;

public class ChamberTypeMapper {
 /**
  * Returns null for null input, which is how null list elements pass through toChamberTypeList.
  */
 public static ChamberTypeEntity toChamberType(ChamberTypeDTO chamberTypeDto) {
  ChamberTypeEntity result = null;
  if (chamberTypeDto != null) {
   result = new ChamberTypeEntity();
   result.setId(chamberTypeDto.getId());
   result.setName(chamberTypeDto.getName());
  }
  return result;
 }

 /**
  * Returns null rather than an empty list when the input list is null. Otherwise the output has
  * one entry per input entry, nulls included.
  */
 public static List<ChamberTypeEntity> toChamberTypeList(List<ChamberTypeDTO> chamberTypeDtoList) {
  List<ChamberTypeEntity> result = null;
  if (chamberTypeDtoList != null) {
   result = new ArrayList<>();
   for (ChamberTypeDTO dto : chamberTypeDtoList) {
    ChamberTypeEntity item = toChamberType(dto);
    result.add(item);
   }
  }
  return result;
 }

 public static ChamberTypeDTO toChamberTypeDto(ChamberTypeEntity chamberTypeEntity) {
  ChamberTypeDTO result = null;
  if (chamberTypeEntity != null) {
   result = new ChamberTypeDTO();
   result.setId(chamberTypeEntity.getId());
   result.setName(chamberTypeEntity.getName());
  }
  return result;
 }
}
