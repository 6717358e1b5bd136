/*
 * Converts user DTOs into AccompanyDoctorItem models that flatten the user's role, market level
 * and assigned markets, and toDto converts them back. toSummaries then reduces items to
 * AccompanyEntry values holding the id, name and code. Single-item methods return null for null
 * input. List methods return null for a null list and keep null items as null.
 */
package app.mapper;

import app.model.AccompanyEntry;
import app.entity.AccompanyDoctorItem;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.MarketLevelDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserMarketDTO;
import com.dalveno.generic.dto.UserRoleDTO;

import app.menu.LabelFormatter;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class UserMapper {

	public static AccompanyDoctorItem toModel(UserDTO dto) {
		if (dto == null) {
			return null;
		}
		AccompanyDoctorItem model = new AccompanyDoctorItem();
		model.setId(dto.getId());
		model.setName(dto.getName());
		model.setCode(dto.getCode());
		model.setDesignation(dto.getDesignation());
		// Role fields are set only when the user has a role, and the market level id and rank only
		// when that role has a level.
		UserRoleDTO userRole = dto.getUserRole();
		if (userRole != null) {
			model.setUserRoleId(userRole.getId());
			model.setUserRoleName(userRole.getName());
			MarketLevelDTO marketLevel = userRole.getMarketLevel();
			if (marketLevel != null) {
				model.setMarketLevelId(marketLevel.getId());
				model.setRank(marketLevel.getRank());
			}
		}
		List<UserMarketDTO> userMarketList = dto.getUserMarketList();
		// When the user has no markets, neither the market list nor the all-market-id list is set.
		if (CommonUtils.isNotEmpty(userMarketList)) {
			List<String> marketLabels = new ArrayList<>();
			List<Long> marketIds = new ArrayList<>();
			// Ids of each assigned market and of all its parent markets
			for (UserMarketDTO marketDTO : userMarketList) {
				if (marketDTO == null) {
					continue;
				}
				MarketDTO market = marketDTO.getMarket();
				if (market == null) {
					continue;
				}
				// Only the assigned market gets a label, while its id and the ids of all its
				// parents go into the id list; one market with two parents gives one label and
				// three ids. This loop does not remove duplicate ids that come from shared
				// parents.
				String label = LabelFormatter.formatMarketLabel(market);
				marketLabels.add(label);
				marketIds.add(market.getId());
				List<MarketDTO> parents = market.getParentList();
				if (CommonUtils.isNotEmpty(parents)) {
					for (MarketDTO parent : parents) {
						if (parent == null) {
							continue;
						}
						marketIds.add(parent.getId());
					}
				}
			}
			model.setMarketList(CommonUtils.joinNames(marketLabels));
			model.setAllMarketIdList(CommonUtils.joinIds(marketIds));
		}
		model.setImage(dto.getImage());
		return model;
	}

	public static List<AccompanyDoctorItem> toModels(List<UserDTO> dtos) {
		List<AccompanyDoctorItem> models = null;
		if (dtos != null) {
			models = new ArrayList<>();
			for (UserDTO dto : dtos) {
				models.add(toModel(dto));
			}
		}
		return models;
	}

	public static List<AccompanyEntry> toSummaries(List<AccompanyDoctorItem> doctors) {
		List<AccompanyEntry> models = null;
		if (doctors != null) {
			models = new ArrayList<>();
			for (AccompanyDoctorItem doctor : doctors) {
				models.add(toSummary(doctor));
			}
		}
		return models;
	}

	public static AccompanyEntry toSummary(AccompanyDoctorItem entity) {
		return (entity == null) ? null : new AccompanyEntry(entity.getId(), entity.getName(), entity.getCode());
	}

	/**
	 * The market list is not rebuilt here; a role is built only when a role id is present, and a
	 * market level only when its id is present too.
	 */
	public static UserDTO toDto(AccompanyDoctorItem item) {
		UserDTO user = null;
		if (item != null) {
			user = new UserDTO();
			user.setId(item.getId());
			user.setName(item.getName());
			user.setCode(item.getCode());
			user.setDesignation(item.getDesignation());
			Long roleId = item.getUserRoleId();
			if (roleId != null) {
				UserRoleDTO userRole = new UserRoleDTO();
				userRole.setId(roleId);
				userRole.setName(item.getUserRoleName());
				Long marketLevelId = item.getMarketLevelId();
				if (marketLevelId != null) {
					MarketLevelDTO marketLevel = new MarketLevelDTO();
					marketLevel.setId(marketLevelId);
					marketLevel.setRank(item.getRank());
					userRole.setMarketLevel(marketLevel);
				}
				user.setUserRole(userRole);
			}
			user.setImage(item.getImage());
		}
		return user;
	}

}
