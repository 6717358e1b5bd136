package com.dalveno.generic.response;

import com.dalveno.generic.dto.TrainingDTO;

/**
 * One page of the TrainingList reply: the trainings in content and the paging fields.
 */
public class TrainingListResponseData extends BaseListResponseData<TrainingDTO> {
}
