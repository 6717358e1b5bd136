/*
 * Flattens the product lines attached to chemist DTOs into ChemistEntity rows holding the link id,
 * chemist id, product line id and product line name. Such rows can then be turned into
 * AccompanyEntry items. extractAllProductLines passes each chemist to extractProductLines and
 * concatenates the rows. toModelList sends rows one by one through toModel.
 */
package app.mapper;

import app.entity.ChemistEntity;
import app.model.AccompanyEntry;
import app.util.CommonUtils;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.ChemistProductLineDTO;
import com.dalveno.generic.dto.ProductLineDTO;

import java.util.ArrayList;
import java.util.List;

public class ChemistProductLineMapper {

	/**
	 * Returns null for a null list; a null row yields a null entry at the same position.
	 */
	public static List<AccompanyEntry> toModelList(List<ChemistEntity> entityList) {
		List<AccompanyEntry> modelList = null;
		if (entityList != null) {
			modelList = new ArrayList<>();
			for (ChemistEntity entity : entityList) {
				modelList.add(toModel(entity));
			}
		}
		return modelList;
	}

	public static AccompanyEntry toModel(ChemistEntity entity) {
		AccompanyEntry model = null;
		if (entity != null) {
			model = new AccompanyEntry();
			model.setId(entity.getId());
			// The entry's name is the product line name, but its id is the row's own link id; the
			// product line id goes into a separate field.
			model.setName(entity.getProductLineName());
			model.setProductLineId(entity.getProductLineId());
		}
		return model;
	}

	/**
	 * Always returns a list, which is empty for a null chemist or a product line list rejected by
	 * CommonUtils.isNotEmpty. Links that are null or have no product line are dropped rather than
	 * kept half-filled.
	 */
	public static List<ChemistEntity> extractProductLines(ChemistDTO source) {
		List<ChemistEntity> productLineList = new ArrayList<>();
		if (source != null) {
			List<ChemistProductLineDTO> chemistProductLineList = source.getChemistProductLineList();
			if (CommonUtils.isNotEmpty(chemistProductLineList)) {
				for (ChemistProductLineDTO chemistProductLine : chemistProductLineList) {
					if (chemistProductLine == null) {
						continue;
					}
					ProductLineDTO productLine = chemistProductLine.getProductLine();
					if (productLine == null) {
						continue;
					}
					ChemistEntity productLineEntity = new ChemistEntity();
					productLineEntity.setId(chemistProductLine.getId());
					productLineEntity.setChemistId(source.getId());
					productLineEntity.setProductLineId(productLine.getId());
					productLineEntity.setProductLineName(productLine.getName());
					productLineList.add(productLineEntity);
				}
			}
		}
		return productLineList;
	}

	public static List<ChemistEntity> extractAllProductLines(List<ChemistDTO> chemistDtos) {
		List<ChemistEntity> productLineList = new ArrayList<>();
		if (chemistDtos != null) {
			for (ChemistDTO chemistDto : chemistDtos) {
				productLineList.addAll(extractProductLines(chemistDto));
			}
		}
		return productLineList;
	}

}
