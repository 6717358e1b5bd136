/*
 * Turns each doctor's market links into flat DoctorCategoryEntry rows, then projects those rows
 * into other shapes: Integer values, DoctorCategory models, Market models and DataHolder
 * summaries. Each single-item method returns null for a null row. Each list method maps item by
 * item, returns null for a null list and keeps null results as null elements, so output size and
 * order match the input. toAllDoctorMarkets concatenates the per-doctor rows in input order.
 */
package app.mapper;

import com.dalveno.generic.dto.DoctorCategoryDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorMarketDTO;
import com.dalveno.generic.dto.MarketDTO;

import model.DoctorCategory;
import app.entity.DoctorCategoryEntry;
import model.Market;
import app.model2.DataHolder;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DoctorMarketMapper {

	/**
	 * Returns the row's average prescription count narrowed to int, or null when the row or the
	 * count is null; a count above Integer.MAX_VALUE wraps, so 2147483648 becomes -2147483648.
	 */
	public static Integer toIntegerId(DoctorCategoryEntry entry) {
		if (entry == null) {
			return null;
		} else {
			if (entry.getAveragePrescriptionCount() == null) {
				return null;
			}
			return entry.getAveragePrescriptionCount().intValue();
		}
	}

	public static List<Integer> toIntegerIds(List<DoctorCategoryEntry> entries) {
		List<Integer> ids = null;
		if (entries != null) {
			ids = new ArrayList<>();
			for (DoctorCategoryEntry entry : entries) {
				ids.add(toIntegerId(entry));
			}
		}
		return ids;
	}

	public static DoctorCategory toMarketModel(DoctorCategoryEntry entry) {
		if (entry == null) {
			return null;
		} else {
			// A row without a category id maps to null rather than to a model with no id.
			if (entry.getCategoryId() == null) {
				return null;
			}
			DoctorCategory model = new DoctorCategory();
			model.setId(entry.getCategoryId());
			model.setName(entry.getCategoryName());
			return model;
		}
	}

	public static List<DoctorCategory> toMarketModels(List<DoctorCategoryEntry> entries) {
		List<DoctorCategory> models = null;
		if (entries != null) {
			models = new ArrayList<>();
			for (DoctorCategoryEntry entry : entries) {
				models.add(toMarketModel(entry));
			}
		}
		return models;
	}

	/**
	 * Copies the market fields and puts the row's own id into doctorMarketId; no field is checked,
	 * so any non-null row yields a Market.
	 */
	public static Market toDetailModel(DoctorCategoryEntry entry) {
		if (entry == null) {
			return null;
		} else {
			Market model = new Market();
			model.setId(entry.getMarketId());
			model.setCode(entry.getMarketCode());
			model.setName(entry.getMarketName());
			model.setDoctorMarketId(entry.getId());
			model.setMarketLevelId(entry.getMarketLevelId());
			model.setMarketLevelName(entry.getMarketLevelName());
			model.setMarketLevelRank(entry.getMarketLevelRank());
			return model;
		}
	}

	public static List<Market> toDetailModels(List<DoctorCategoryEntry> entries) {
		List<Market> models = null;
		if (entries != null) {
			models = new ArrayList<>();
			for (DoctorCategoryEntry entry : entries) {
				models.add(toDetailModel(entry));
			}
		}
		return models;
	}

	public static List<DoctorCategoryEntry> toDoctorMarkets(DoctorDTO dto) {
		List<DoctorCategoryEntry> entries = new ArrayList<>();
		if (dto != null) {
			List<DoctorMarketDTO> markets = dto.getDoctorMarketList();
			if (CommonUtils.isNotEmpty(markets)) {
				for (DoctorMarketDTO marketDto : markets) {
					// Null links are skipped, but a link with no market or no category still gives
					// a row, with those fields left unset.
					if (marketDto == null) {
						continue;
					}
					DoctorCategoryEntry entry = new DoctorCategoryEntry();
					entry.setId(marketDto.getId());
					entry.setDoctorId(dto.getId());
					MarketDTO market = marketDto.getMarket();
					if (market != null) {
						entry.setMarketId(market.getId());
						entry.setMarketCode(market.getCode());
						entry.setMarketName(market.getName());
						// Market level fields are copied only when the market has a level.
						if (market.getMarketLevel() != null) {
							entry.setMarketLevelId(market.getMarketLevel().getId());
							entry.setMarketLevelName(market.getMarketLevel().getName());
							entry.setMarketLevelRank(market.getMarketLevel().getRank());
						}
					}
					DoctorCategoryDTO category = marketDto.getCategory();
					if (category != null) {
						entry.setCategoryId(category.getId());
						entry.setCategoryName(category.getName());
					}
					// The Integer count is widened to long for storage, and toIntegerId narrows it
					// back.
					Integer count = marketDto.getAveragePrescriptionCount();
					if (count != null) {
						entry.setAveragePrescriptionCount(count.longValue());
					}
					entry.setTopDoctor(marketDto.getTopDoctor());
					entries.add(entry);
				}
			}
		}
		return entries;
	}

	public static List<DoctorCategoryEntry> toAllDoctorMarkets(List<DoctorDTO> doctors) {
		List<DoctorCategoryEntry> entries = new ArrayList<>();
		if (doctors != null) {
			for (DoctorDTO doctor : doctors) {
				entries.addAll(toDoctorMarkets(doctor));
			}
		}
		return entries;
	}

	/**
	 * The summary's count holds the market id, and its label holds the market name.
	 */
	public static DataHolder toSummaryModel(DoctorCategoryEntry entry) {
		if (entry == null) {
			return null;
		} else {
			DataHolder model = new DataHolder();
			model.setCount(entry.getMarketId());
			model.setLabel(entry.getMarketName());
			return model;
		}
	}

	public static List<DataHolder> toSummaryModels(List<DoctorCategoryEntry> entries) {
		List<DataHolder> models = null;
		if (entries != null) {
			models = new ArrayList<>();
			for (DoctorCategoryEntry entry : entries) {
				models.add(toSummaryModel(entry));
			}
		}
		return models;
	}

}
