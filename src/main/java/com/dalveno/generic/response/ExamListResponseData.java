package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyDTO;

/**
 * One page of the ExamList reply: the rows in content and the paging fields.
 */
public class ExamListResponseData extends BaseListResponseData<SurveyDTO> {
}
