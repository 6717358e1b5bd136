/*
 * Maps chemist DTOs to Customer entities and back. The inbound direction flattens nested objects
 * into scalar columns: type id and name, an effective price list id, sub-segment names and market
 * labels joined into strings, market ids widened with every parent market's id, and the approval
 * list stored as JSON. The outbound direction rebuilds only part of this: toChemistDto recreates
 * nested type, price list, TorbeVia and LantaTor objects from the stored ids, while
 * toChemistDtoBasic keeps only id, code and name.
 */
package app.mapper;

import app.entity.Customer;
import app.menu.LabelFormatter;
import app.util.CommonUtils;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.ChemistMarketDTO;
import com.dalveno.generic.dto.ChemistSubSegmentDTO;
import com.dalveno.generic.dto.ChemistTypeDTO;
import com.dalveno.generic.dto.LantaTorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProductPriceListDTO;
import com.dalveno.generic.dto.TorbeViaDTO;
import com.dalveno.generic.dto.SubSegmentDTO;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ChemistMapper {
 /**
  * Returns null for null input. Every nested object is optional, and its fields stay unset when it
  * is absent.
  */
 public static Customer toChemist(ChemistDTO chemistDTO) {
  Customer result = null;
  if (chemistDTO != null) {
   result = new Customer();
   result.setId(chemistDTO.getId());
   result.setCode(chemistDTO.getCode());
   result.setSecondaryCode(chemistDTO.getSecondaryCode());
   result.setName(chemistDTO.getName());
   result.setAddress(chemistDTO.getAddress());
   result.setLatitude(chemistDTO.getLatitude());
   result.setLongitude(chemistDTO.getLongitude());
   result.setMobile(chemistDTO.getMobile());
   result.setPhone(chemistDTO.getPhone());
   result.setEmail(chemistDTO.getEmail());
   result.setOwnerName(chemistDTO.getOwnerName());
   ChemistTypeDTO chemistType = chemistDTO.getChemistType();
   if (chemistType != null) {
    result.setChemistTypeId(chemistType.getId());
    result.setChemistTypeName(chemistType.getName());
    // The type's price list is applied first so that the chemist's own list can replace it below.
    BaseEntityDTO pl = chemistType.getPriceList();
    if (pl != null) {
     result.setPriceListId(pl.getId());
    }
   }
   result.setImage(chemistDTO.getImage());
   result.setBalance(chemistDTO.getBalance());
   result.setCreditLimit(chemistDTO.getCreditLimit());
   // The chemist's own price list, when set, overrides the chemist type's
   BaseEntityDTO priceList = chemistDTO.getProductPriceList();
   // Example: a type price list id of 3 and an own list id of 7 gives 7, while an own list with a
   // null id leaves 3 in place.
   if (priceList != null && priceList.getId() != null) {
    result.setPriceListId(priceList.getId());
   }
   result.setDivision(chemistDTO.getDivision());
   result.setDistrict(chemistDTO.getDistrict());
   result.setThana(chemistDTO.getThana());
   result.setUnion(chemistDTO.getUnion());
   List<ChemistSubSegmentDTO> subSegmentList = chemistDTO.getChemistSubSegmentList();
   // Sub-segments stay unset when the list is null or empty. Null entries, entries without a
   // sub-segment and blank names are skipped, so joinNames may receive an empty list even when the
   // input list is not empty.
   if (CommonUtils.isNotEmpty(subSegmentList)) {
    List<String> subSegmentNames = new ArrayList<>();
    for (ChemistSubSegmentDTO item : subSegmentList) {
     if (item == null) {
      continue;
     }
     SubSegmentDTO subSegment = item.getSubSegment();
     if (subSegment == null) {
      continue;
     }
     String name = subSegment.getName();
     if (CommonUtils.isNotBlank(name)) {
      subSegmentNames.add(name);
     }
    }
    String joinedSubSegmentNames = CommonUtils.joinNames(subSegmentNames);
    result.setSubSegments(joinedSubSegmentNames);
   }
   BaseEntityDTO torbeVia = chemistDTO.getTorbeVia();
   if (torbeVia != null) {
    result.setTorbeViaId(torbeVia.getId());
   }
   LantaTorDTO lantaTor = chemistDTO.getLantaTor();
   if (lantaTor != null) {
    result.setLantaTorId(lantaTor.getId());
    result.setLantaTorName(lantaTor.getName());
   }
   List<ChemistMarketDTO> chemistMarketList = chemistDTO.getChemistMarketList();
   if (CommonUtils.isNotEmpty(chemistMarketList)) {
    List<String> marketNameList = new ArrayList<>();
    // Market ids also include the ids of every parent market
    List<Long> marketIdList = new ArrayList<>();
    for (ChemistMarketDTO entry : chemistMarketList) {
     if (entry == null) {
      continue;
     }
     MarketDTO market = entry.getMarket();
     if (market == null) {
      continue;
     }
     // The joined markets string holds whatever formatMarketLabel produces for each market, not
     // the raw name field.
     String marketName = LabelFormatter.formatMarketLabel(market);
     marketNameList.add(marketName);
     marketIdList.add(market.getId());
     // Parent ids are appended after each market's own id, so a parent shared by two markets
     // appears twice in the list passed to joinIds. Null parent entries are skipped.
     List<MarketDTO> parentMarketList = market.getParentList();
     if (CommonUtils.isNotEmpty(parentMarketList)) {
      for (MarketDTO pm : parentMarketList) {
       if (pm == null) {
        continue;
       }
       marketIdList.add(pm.getId());
      }
     }
    }
    String joinedMarketNames = CommonUtils.joinNames(marketNameList);
    result.setMarkets(joinedMarketNames);
    String joinedMarketIds = CommonUtils.joinIds(marketIdList);
    result.setMarketIds(joinedMarketIds);
   }

   result.setIsApproved(chemistDTO.getIsApproved());
   result.setCanEdit(chemistDTO.getCanEdit());
   result.setCanApprove(chemistDTO.getCanApprove());
   // A new Gson serializes the approval list on each call, and a null list becomes the string
   // null.
   Gson gson = new Gson();
   String approvalList = gson.toJson(chemistDTO.getApprovalList());
   result.setApprovalList(approvalList);
  }
  return result;
 }

 /**
  * Returns null for null input. Null elements become null entries through toChemist.
  */
 public static List<Customer> toChemistList(List<ChemistDTO> chemistDtoList) {
  List<Customer> result = null;
  if (chemistDtoList != null) {
   result = new ArrayList<>();
   for (ChemistDTO dto : chemistDtoList) {
    Customer item = toChemist(dto);
    result.add(item);
   }
  }
  return result;
 }

 /**
  * The type, price list, TorbeVia and LantaTor objects are always created, even when their stored
  * ids are null. Owner name, division, district, thana, union, sub-segments, markets and canEdit
  * are not written back.
  */
 public static ChemistDTO toChemistDto(Customer chemist) {
  ChemistDTO result = null;
  if (chemist != null) {
   result = new ChemistDTO();
   result.setId(chemist.getId());
   result.setCode(chemist.getCode());
   result.setSecondaryCode(chemist.getSecondaryCode());
   result.setName(chemist.getName());
   result.setAddress(chemist.getAddress());
   result.setLatitude(chemist.getLatitude());
   result.setLongitude(chemist.getLongitude());
   result.setMobile(chemist.getMobile());
   result.setPhone(chemist.getPhone());
   result.setEmail(chemist.getEmail());
   ChemistTypeDTO type = new ChemistTypeDTO();
   type.setId(chemist.getChemistTypeId());
   type.setName(chemist.getChemistTypeName());
   ProductPriceListDTO priceList = new ProductPriceListDTO();
   priceList.setId(chemist.getPriceListId());
   type.setPriceList(priceList);
   result.setChemistType(type);
   result.setImage(chemist.getImage());
   result.setBalance(chemist.getBalance());
   result.setCreditLimit(chemist.getCreditLimit());
   TorbeViaDTO torbeVia = new TorbeViaDTO();
   torbeVia.setId(chemist.getTorbeViaId());
   result.setTorbeVia(torbeVia);
   LantaTorDTO lantaTor = new LantaTorDTO();
   lantaTor.setId(chemist.getLantaTorId());
   lantaTor.setName(chemist.getLantaTorName());
   result.setLantaTor(lantaTor);
   result.setIsApproved(chemist.getIsApproved());
   result.setCanApprove(chemist.getCanApprove());
  }
  return result;
 }

 /**
  * Copies only id, code and name, and returns null for null input.
  */
 public static ChemistDTO toChemistDtoBasic(Customer chemist) {
  ChemistDTO result = null;
  if (chemist != null) {
   result = new ChemistDTO();
   result.setId(chemist.getId());
   result.setCode(chemist.getCode());
   result.setName(chemist.getName());
  }
  return result;
 }
}
