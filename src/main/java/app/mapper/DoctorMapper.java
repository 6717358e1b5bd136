package app.mapper;

import app.data.entity.InstituteMarket;
import app.model2.DataHolder;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.MarketDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens the markets of institutes into institute_markets rows, and those rows into options.
 */
public class DoctorMapper {

    /**
     * One row per market of the institute, each carrying the institute's id. A null institute or
     * one without markets gives an empty list.
     */
    public static List<InstituteMarket> toModel(InstituteDTO institute) {
        List<InstituteMarket> result = new ArrayList<>();
        if (institute == null || institute.getMarketList() == null) return result;
        for (MarketDTO market : institute.getMarketList()) {
            if (market == null) continue;
            InstituteMarket item = new InstituteMarket();
            item.setInstituteId(institute.getId());
            item.setMarketId(market.getId());
            item.setMarketName(market.getName());
            result.add(item);
        }
        return result;
    }

    /**
     * The rows of all institutes, in input order.
     */
    public static List<InstituteMarket> toModelList(List<InstituteDTO> institutes) {
        List<InstituteMarket> result = new ArrayList<>();
        if (institutes != null) {
            for (InstituteDTO institute : institutes) {
                result.addAll(toModel(institute));
            }
        }
        return result;
    }

    /**
     * One option per institute market: the market id as count and the market name as label. Null
     * input gives an empty list; null rows are skipped.
     */
    public static List<DataHolder> toDataHolderList(List<InstituteMarket> markets) {
        List<DataHolder> result = new ArrayList<>();
        if (markets != null) {
            for (InstituteMarket market : markets) {
                if (market == null) continue;
                DataHolder item = new DataHolder();
                item.setCount(market.getMarketId());
                item.setLabel(market.getMarketName());
                result.add(item);
            }
        }
        return result;
    }
}
