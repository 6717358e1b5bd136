/*
 * Rebuilds saved doctor activities into DetailBundle objects. The activity's JSON is parsed with
 * Gson into a DoctorDTO. DoctorEntityMapper turns that DTO into the header, and ChamberMapper
 * turns it into the entry list.
 */
package app.mapper;

import entity.ActivityEntity;
import app.entity.Doctor;
import app.model.DetailBundle;
import com.dalveno.generic.dto.DoctorDTO;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SavedDoctorMapper {

	public static DetailBundle toModel(ActivityEntity entity) {
		DetailBundle model = null;
		if (entity != null) {
			model = new DetailBundle();
			String json = entity.getJson();
			DoctorDTO dto = new Gson().fromJson(json, DoctorDTO.class);
			Doctor header = DoctorEntityMapper.toModel(dto);
			// Both activity fields take the activity's local id, linking the header back to the
			// stored activity.
			header.setActivityId(entity.getLocalId());
			header.setActivityIdentifier(entity.getLocalId());
			model.setHeader(header);
			model.setEntries(ChamberMapper.toChamberListFromDoctor(dto));
		}
		return model;
	}

	public static List<DetailBundle> toModelList(List<ActivityEntity> entities) {
		List<DetailBundle> models = null;
		if (entities != null) {
			models = new ArrayList<>();
			for (ActivityEntity entity : entities) {
				models.add(toModel(entity));
			}
		}
		return models;
	}

}
