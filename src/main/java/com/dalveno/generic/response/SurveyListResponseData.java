package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyDTO;

/**
 * One page of the SurveyList reply: the rows in content and the paging fields.
 */
public class SurveyListResponseData extends BaseListResponseData<SurveyDTO> {
}
