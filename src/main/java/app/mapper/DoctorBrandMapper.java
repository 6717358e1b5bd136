/*
 * Flattens doctor DTOs into one DoctorProductEntity row per doctor-brand link. Each row copies the
 * link id, the owning doctor's id, the brand id and name, and the priority. toAllDoctorBrands
 * concatenates the per-doctor results in input order and returns an empty list for a null list.
 */
package app.mapper;

import com.dalveno.generic.dto.DoctorBrandDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.ProductBrandDTO;

import app.model.DoctorProductEntity;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DoctorBrandMapper {

	public static List<DoctorProductEntity> toDoctorBrands(DoctorDTO dto) {
		List<DoctorProductEntity> entries = new ArrayList<>();
		if (dto != null) {
			List<DoctorBrandDTO> brands = dto.getDoctorBrandList();
			if (CommonUtils.isNotEmpty(brands)) {
				for (DoctorBrandDTO brandDto : brands) {
					ProductBrandDTO brand = brandDto.getProductBrand();
					// A link with no product brand yields no row, so the result can be shorter
					// than the doctor's brand list.
					if (brand == null) {
						continue;
					}
					DoctorProductEntity entry = new DoctorProductEntity();
					entry.setId(brandDto.getId());
					entry.setDoctorId(dto.getId());
					entry.setProductBrandId(brand.getId());
					entry.setProductBrandName(brand.getName());
					entry.setPriority(brandDto.getPriority());
					entries.add(entry);
				}
			}
		}
		return entries;
	}

	public static List<DoctorProductEntity> toAllDoctorBrands(List<DoctorDTO> doctors) {
		List<DoctorProductEntity> entries = new ArrayList<>();
		if (doctors != null) {
			for (DoctorDTO doctor : doctors) {
				entries.addAll(toDoctorBrands(doctor));
			}
		}
		return entries;
	}
}
