package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyRespondentDTO;

/**
 * One page of the SurveyRespondentList reply: the rows in content and the paging fields.
 */
public class SurveyRespondentListResponseData extends BaseListResponseData<SurveyRespondentDTO> {
}
