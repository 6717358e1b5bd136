/*
 * Moves chemist-market links between the ChemistDTO tree and flat ChemistMarketEntity rows, and
 * turns those rows into Market models. toChemistMarkets emits one row per valid market link of a
 * chemist, recording the market code, name, effective TorbeVia id and a joined id string of the
 * market plus its parents. toChemistMarketsList concatenates the rows of many chemists. The
 * reverse direction keeps only the market fields and drops the chemist id and joined ids.
 */
package app.mapper;

import app.entity.ChemistMarketEntity;
import model.Market;
import app.util.CommonUtils;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.ChemistMarketDTO;
import com.dalveno.generic.dto.MarketDTO;

import java.util.ArrayList;
import java.util.List;

public class ChemistMarketMapper {
 /**
  * The Market's id is the market id, not the link row id. Returns null for null input.
  */
 public static Market toChemistMarket(ChemistMarketEntity chemistMarketEntity) {
  if (chemistMarketEntity == null) {
   return null;
  }
  Market result = new Market();
  result.setId(chemistMarketEntity.getMarketId());
  result.setCode(chemistMarketEntity.getMarketCode());
  result.setName(chemistMarketEntity.getMarketName());
  result.setTorbeViaId(chemistMarketEntity.getTorbeViaId());
  return result;
 }

 /**
  * Returns null for null input, and null rows stay null in the output.
  */
 public static List<Market> toChemistMarketList(List<ChemistMarketEntity> chemistMarketEntityList) {
  List<Market> result = null;
  if (chemistMarketEntityList != null) {
   result = new ArrayList<>();
   for (ChemistMarketEntity chemistMarketEntity : chemistMarketEntityList) {
    Market chemistMarket = toChemistMarket(chemistMarketEntity);
    result.add(chemistMarket);
   }
  }
  return result;
 }

 /**
  * Returns an empty list, never null. Null links and links without a market are skipped.
  */
 public static List<ChemistMarketEntity> toChemistMarkets(ChemistDTO chemist) {
  List<ChemistMarketEntity> result = new ArrayList<>();
  if (chemist != null) {
   List<ChemistMarketDTO> chemistMarketList = chemist.getChemistMarketList();
   if (CommonUtils.isNotEmpty(chemistMarketList)) {
    for (ChemistMarketDTO chemistMarket : chemistMarketList) {
     if (chemistMarket == null) {
      continue;
     }
     MarketDTO market = chemistMarket.getMarket();
     if (market == null) {
      continue;
     }
     ChemistMarketEntity item = new ChemistMarketEntity();
     item.setId(chemistMarket.getId());
     item.setChemistId(chemist.getId());

     item.setMarketId(market.getId());
     item.setMarketCode(market.getCode());
     item.setMarketName(market.getName());
     // The TorbeVia id stays unset when the market has no effective TorbeVia.
     BaseEntityDTO effectiveTorbeVia = market.getEffectiveTorbeVia();
     if (effectiveTorbeVia != null) {
      item.setTorbeViaId(effectiveTorbeVia.getId());
     }
     // The market's own id followed by the ids of all its parent markets
     List<Long> marketIdList = new ArrayList<>();
     // Example: market 12 whose parents are listed as 4 then 1 gives the list 12, 4, 1 before
     // joinIds.
     marketIdList.add(market.getId());
     List<MarketDTO> parentMarketList = market.getParentList();
     if (CommonUtils.isNotEmpty(parentMarketList)) {
      for (MarketDTO pm : parentMarketList) {
       if (pm == null) {
        continue;
       }
       marketIdList.add(pm.getId());
      }
     }
     String joinedMarketIds = CommonUtils.joinIds(marketIdList);
     item.setMarketIds(joinedMarketIds);
     result.add(item);
    }
   }
  }
  return result;
 }

 public static List<ChemistMarketEntity> toChemistMarketsList(List<ChemistDTO> chemistList) {
  List<ChemistMarketEntity> result = new ArrayList<>();
  if (chemistList != null) {
   for (ChemistDTO chemist : chemistList) {
    List<ChemistMarketEntity> item = toChemistMarkets(chemist);
    result.addAll(item);
   }
  }
  return result;
 }
}
