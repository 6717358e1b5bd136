package app.mapper;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.MarketLevelDTO;
import model.Market;

import java.util.List;

/**
 * Converts between markets from the server and the market model of the app.
 */
public class MarketMapper {

    /**
     * Copies id, code, name, level and parent. Null input gives null.
     */
    public static Market toModel(MarketDTO dto) {
        if (dto == null) return null;
        Market model = new Market();
        model.setId(dto.getId());
        model.setCode(dto.getCode());
        model.setName(dto.getName());
        MarketLevelDTO level = dto.getMarketLevel();
        if (level != null) {
            model.setMarketLevelId(level.getId());
            model.setMarketLevelName(level.getName());
            model.setMarketLevelRank(level.getRank());
        }
        MarketDTO parent = dto.getParent();
        if (parent != null) {
            model.setParentId(parent.getId());
        }
        return model;
    }

    /**
     * One element per market, null markets giving null elements. Null input gives an empty array.
     */
    public static Market[] toModelList(List<MarketDTO> dtoList) {
        if (dtoList == null) return new Market[0];
        Market[] result = new Market[dtoList.size()];
        for (int i = 0; i < dtoList.size(); i++) {
            result[i] = toModel(dtoList.get(i));
        }
        return result;
    }

    /**
     * Carries id, code and name, and the level when the market has one. Null input gives null.
     */
    public static MarketDTO toDto(Market market) {
        if (market == null) return null;
        MarketDTO dto = new MarketDTO();
        dto.setId(market.getId());
        dto.setCode(market.getCode());
        dto.setName(market.getName());
        if (market.getMarketLevelId() != null) {
            MarketLevelDTO level = new MarketLevelDTO();
            level.setId(market.getMarketLevelId());
            dto.setMarketLevel(level);
        }
        return dto;
    }
}
