/*
 * Produces one SiteMarket row per site market link. Each row combines the link's own id, the
 * owning site id, and the market's id, code and name. extractAllMarkets concatenates the rows of
 * every site in input order.
 */
package app.mapper;

import app.data.entity.SiteMarket;
import app.util.CommonUtils;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.dto.SiteMarketDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens a site's market links into SiteMarket rows.
 */
public class SiteMarketMapper {

	/**
	 * Always returns a list, which is empty for a null site or a link list rejected by
	 * CommonUtils.isNotEmpty. Null links and links without a market are dropped.
	 */
	public static List<SiteMarket> extractMarkets(SiteDTO siteDTO) {
		List<SiteMarket> marketList = new ArrayList<>();
		if (siteDTO != null) {
			List<SiteMarketDTO> siteMarketList = siteDTO.getSiteMarketList();
			if (CommonUtils.isNotEmpty(siteMarketList)) {
				for (SiteMarketDTO siteMarket : siteMarketList) {
					if (siteMarket == null) {
						continue;
					}
					MarketDTO market = siteMarket.getMarket();
					if (market == null) {
						continue;
					}
					SiteMarket item = new SiteMarket();
					item.setId(siteMarket.getId());
					item.setSiteId(siteDTO.getId());
					item.setMarketId(market.getId());
					item.setMarketCode(market.getCode());
					item.setMarketName(market.getName());
					marketList.add(item);
				}
			}
		}
		return marketList;
	}

	/**
	 * A null list of sites gives an empty list, never null.
	 */
	public static List<SiteMarket> extractAllMarkets(List<SiteDTO> sites) {
		List<SiteMarket> itemList = new ArrayList<>();
		if (sites != null) {
			for (SiteDTO siteDTO : sites) {
				itemList.addAll(extractMarkets(siteDTO));
			}
		}
		return itemList;
	}

}
