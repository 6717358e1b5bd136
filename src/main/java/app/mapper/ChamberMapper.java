/*
 * Converts chamber data between ChamberDTO and the Chamber entity in both directions. Inbound, a
 * chamber can be mapped alone, from a plain DTO list, or from one or many doctors, where each
 * chamber is also stamped with its doctor's id. The chamber type is flattened into separate id and
 * name fields on the entity and is rebuilt as a nested ChamberTypeDTO on the way back.
 */
package app.mapper;

import app.entity.Chamber;
import app.util.CommonUtils;
import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.ChamberTypeDTO;
import com.dalveno.generic.dto.DoctorDTO;

import java.util.ArrayList;
import java.util.List;

public class ChamberMapper {
 /**
  * Returns null for null input. Unlike the doctor-based mapping, it copies no phone and no doctor
  * id.
  */
 public static Chamber toChamber(ChamberDTO chamberDto) {
  Chamber result = null;
  if (chamberDto != null) {
   result = new Chamber();
   result.setId(chamberDto.getId());
   result.setName(chamberDto.getName());
   result.setAddress(chamberDto.getAddress());
   result.setPracticeDayCount(chamberDto.getPracticeDayCount());
   result.setRemarks(chamberDto.getRemarks());

   ChamberTypeDTO type = chamberDto.getChamberType();
   if (type != null) {
    result.setChamberTypeId(type.getId());
    result.setChamberTypeName(type.getName());
   }
   result.setLongitude(chamberDto.getLongitude());
   result.setLatitude(chamberDto.getLatitude());
   result.setImage(chamberDto.getImage());
  }

  return result;
 }

 /**
  * Returns an empty list, never null, when the doctor or its chamber list is null or empty. Null
  * chambers are skipped.
  */
 public static List<Chamber> toChamberListFromDoctor(DoctorDTO doctorDto) {
  List<Chamber> result = new ArrayList<>();
  if (doctorDto != null) {
   List<ChamberDTO> chamberList = doctorDto.getChamberList();
   if (CommonUtils.isNotEmpty(chamberList)) {
    for (ChamberDTO dto : chamberList) {
     if (dto == null) {
      continue;
     }
     Chamber item = new Chamber();
     item.setId(dto.getId());
     // The doctor id comes from the enclosing doctor, so every chamber of that doctor gets the
     // same id.
     item.setDoctorId(doctorDto.getId());

     ChamberTypeDTO type = dto.getChamberType();
     if (type != null) {
      item.setChamberTypeId(type.getId());
      item.setChamberTypeName(type.getName());
     }

     item.setName(dto.getName());
     item.setAddress(dto.getAddress());
     item.setPhone(dto.getPhone());

     item.setPracticeDayCount(dto.getPracticeDayCount());
     item.setRemarks(dto.getRemarks());
     item.setLatitude(dto.getLatitude());
     item.setLongitude(dto.getLongitude());
     item.setImage(dto.getImage());

     result.add(item);
    }
   }
  }
  return result;
 }

 /**
  * Concatenates each doctor's chambers in list order. A null doctor contributes nothing because
  * toChamberListFromDoctor returns an empty list for it.
  */
 public static List<Chamber> toChamberListFromDoctors(List<DoctorDTO> doctorDtoList) {
  List<Chamber> result = new ArrayList<>();
  if (doctorDtoList != null) {
   for (DoctorDTO dto : doctorDtoList) {
    List<Chamber> item = toChamberListFromDoctor(dto);
    result.addAll(item);
   }
  }
  return result;
 }

 /**
  * Returns an empty list for null input. Each entry must be non-null, and no doctor id or phone is
  * set.
  */
 public static List<Chamber> toChamberList(List<ChamberDTO> chamberDtoList) {
  List<Chamber> result = new ArrayList<>();
  if (chamberDtoList != null) {
   for (ChamberDTO dto : chamberDtoList) {
    Chamber item = new Chamber();
    item.setId(dto.getId());
    item.setName(dto.getName());
    item.setAddress(dto.getAddress());
    item.setPracticeDayCount(dto.getPracticeDayCount());
    item.setRemarks(dto.getRemarks());

    ChamberTypeDTO type = dto.getChamberType();
    if (type != null) {
     item.setChamberTypeId(type.getId());
     item.setChamberTypeName(type.getName());
    }

    item.setLongitude(dto.getLongitude());
    item.setLatitude(dto.getLatitude());
    item.setImage(dto.getImage());
    result.add(item);
   }
  }
  return result;
 }

 public static ChamberDTO toChamberDto(Chamber chamber) {
  ChamberDTO result = null;
  if (chamber != null) {
   result = new ChamberDTO();
   result.setId(chamber.getId());
   result.setName(chamber.getName());
   result.setAddress(chamber.getAddress());
   result.setRemarks(chamber.getRemarks());
   result.setPracticeDayCount(chamber.getPracticeDayCount());
   result.setImage(chamber.getImage());
   result.setPhone(chamber.getPhone());

   result.setLatitude(chamber.getLatitude());
   result.setLongitude(chamber.getLongitude());

   // A doctor DTO carrying only the id is attached on every call, even when the chamber's doctor
   // id is null.
   DoctorDTO doctor = new DoctorDTO();
   doctor.setId(chamber.getDoctorId());
   result.setDoctor(doctor);

   Long chamberTypeId = chamber.getChamberTypeId();
   // The nested type is built only when a type id exists, so a name without an id is dropped.
   if (chamberTypeId != null) {
    ChamberTypeDTO chamberType = new ChamberTypeDTO();
    chamberType.setId(chamberTypeId);
    chamberType.setName(chamber.getChamberTypeName());
    result.setChamberType(chamberType);
   }
  }
  return result;
 }

 /**
  * Returns null, not an empty list, for null input. A null element maps to a null entry in the
  * result.
  */
 public static List<ChamberDTO> toChamberDtoList(List<Chamber> chamberList) {
  List<ChamberDTO> result = null;
  if (chamberList != null) {
   result = new ArrayList<>();
   for (Chamber chamber : chamberList) {
    ChamberDTO entry = toChamberDto(chamber);
    result.add(entry);
   }
  }
  return result;
 }
}
