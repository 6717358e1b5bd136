/*
 * toModel copies the scalar site fields and expands the optional site type and owner type into id
 * and name pairs. It folds the market links into two joined strings: the LabelFormatter labels of
 * the markets, and the ids of each market plus its parents. toModelList applies toModel per
 * element, and toDto returns only the id, name and code.
 */
package app.mapper;

import app.entity.SiteEntity;
import app.menu.LabelFormatter;
import app.util.CommonUtils;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.dto.SiteMarketDTO;
import com.dalveno.generic.dto.SiteOwnerTypeDTO;
import com.dalveno.generic.dto.SiteTypeDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens a site DTO into a SiteEntity row, turning nested types and markets into plain ids, names
 * and joined strings.
 */
public class SiteMapper {

	public static SiteEntity toModel(SiteDTO dto) {
		SiteEntity model = null;
		if (dto != null) {
			model = new SiteEntity();
			model.setId(dto.getId());
			model.setName(dto.getName());
			model.setCode(dto.getCode());
			model.setSecondaryCode(dto.getSecondaryCode());
			model.setAddress(dto.getAddress());
			model.setMobile(dto.getMobile());
			model.setLatitude(dto.getLatitude());
			model.setLongitude(dto.getLongitude());
			SiteTypeDTO siteType = dto.getSiteType();
			// A missing site type or owner type leaves its id and name fields unset rather than
			// failing.
			if (siteType != null) {
				model.setSiteTypeId(siteType.getId());
				model.setSiteTypeName(siteType.getName());
			}
			SiteOwnerTypeDTO ownerType = dto.getOwnerType();
			if (ownerType != null) {
				model.setOwnerTypeId(ownerType.getId());
				model.setOwnerTypeName(ownerType.getName());
			}
			model.setOwnerName(dto.getOwnerName());
			// map market
			List<SiteMarketDTO> siteMarketList = dto.getSiteMarketList();
			// When the link list fails this check, marketList and allMarketIdList are left unset.
			if (CommonUtils.isNotEmpty(siteMarketList)) {
				// collect market labels, and ids of the markets and their parent markets
				List names = new ArrayList<>();
				// ids receives each market id followed by its parents' ids, with no deduplication.
				// For example, market A with parents P and Q, then market B with parent P, gives
				// [A, P, Q, B, P], while names holds only the labels of A and B.
				List ids = new ArrayList<>();
				for (SiteMarketDTO itemDTO : siteMarketList) {
					if (itemDTO == null) {
						continue;
					}
					MarketDTO marketDTO = itemDTO.getMarket();
					// A link without a market adds neither a label nor any ids.
					if (marketDTO == null) {
						continue;
					}
					names.add(LabelFormatter.formatMarketLabel(marketDTO));
					ids.add(marketDTO.getId());
					List<MarketDTO> parentMarketList = marketDTO.getParentList();
					if (CommonUtils.isNotEmpty(parentMarketList)) {
						for (MarketDTO parentMarketDTO : parentMarketList) {
							if (parentMarketDTO == null) {
								continue;
							}
							ids.add(parentMarketDTO.getId());
						}
					}
				}
				// update model
				model.setMarketList(CommonUtils.joinNames(names));
				model.setAllMarketIdList(CommonUtils.joinIds(ids));
			}
			model.setImage(dto.getImage());
			model.setIsApproved(dto.getIsApproved());
			model.setCanApprove(dto.getCanApprove());
		}
		return model;
	}

	public static List<SiteEntity> toModelList(List<SiteDTO> dtoList) {
		List<SiteEntity> modelList = null;
		if (dtoList != null) {
			modelList = new ArrayList<>();
			for (SiteDTO dto : dtoList) {
				modelList.add(toModel(dto));
			}
		}
		return modelList;
	}

	public static SiteDTO toDto(SiteEntity model) {
		SiteDTO dto = null;
		if (model != null) {
			dto = new SiteDTO();
			dto.setId(model.getId());
			dto.setName(model.getName());
			dto.setCode(model.getCode());
		}
		return dto;
	}

}
