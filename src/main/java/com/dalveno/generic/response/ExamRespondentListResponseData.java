package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyRespondentDTO;

/**
 * One page of the ExamRespondentList reply: the rows in content and the paging fields.
 */
public class ExamRespondentListResponseData extends BaseListResponseData<SurveyRespondentDTO> {
}
