/*
 * Converts academic degree DTOs into AcademicDegreeEntity rows, and those rows into AccompanyEntry
 * search items, using only the id and name. The single-item methods return null for null input.
 * The list methods call them once per element and return null for a null list.
 */
package app.mapper;

import app.data.entity.AcademicDegreeEntity;
import app.model.AccompanyEntry;
import com.dalveno.generic.dto.AcademicDegreeDTO;

import java.util.ArrayList;
import java.util.List;

public class AcademicDegreeMapper {

	public static AcademicDegreeEntity toModel(AcademicDegreeDTO dto) {
		AcademicDegreeEntity model = null;
		if (dto != null) {
			model = new AcademicDegreeEntity();
			model.setId(dto.getId());
			model.setName(dto.getName());
		}
		return model;
	}

	/**
	 * A null element maps to a null entry, so the result has the same size and order as the input.
	 */
	public static List<AcademicDegreeEntity> toModelList(List<AcademicDegreeDTO> dtoList) {
		List<AcademicDegreeEntity> modelList = null;
		if (dtoList != null) {
			modelList = new ArrayList<>();
			for (AcademicDegreeDTO dto : dtoList) {
				modelList.add(toModel(dto));
			}
		}
		return modelList;
	}

	public static List<AccompanyEntry> toSearchItems(List<AcademicDegreeEntity> academicDegrees) {
		List<AccompanyEntry> searchItems = null;
		if (academicDegrees != null) {
			searchItems = new ArrayList<>();
			for (AcademicDegreeEntity academicDegree : academicDegrees) {
				searchItems.add(toSearchItem(academicDegree));
			}
		}
		return searchItems;
	}

	public static AccompanyEntry toSearchItem(AcademicDegreeEntity academicDegree) {
		AccompanyEntry item = null;
		if (academicDegree != null) {
			item = new AccompanyEntry(academicDegree.getId(), academicDegree.getName());
		}
		return item;
	}

}
