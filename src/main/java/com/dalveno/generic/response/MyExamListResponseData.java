package com.dalveno.generic.response;

import com.dalveno.generic.dto.examV2.ExamInfoDTO;

/**
 * One page of the MyExamList reply: the rows in content and the paging fields.
 */
public class MyExamListResponseData extends BaseListResponseData<ExamInfoDTO> {
}
