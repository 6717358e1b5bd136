package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyTypeDTO;

/**
 * One page of the SurveyTypeList reply: the rows in content and the paging fields.
 */
public class SurveyTypeListResponseData extends BaseListResponseData<SurveyTypeDTO> {
}
