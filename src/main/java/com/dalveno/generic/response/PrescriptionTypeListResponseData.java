package com.dalveno.generic.response;

import com.dalveno.generic.dto.PrescriptionTypeDTO;

/**
 * One page of the PrescriptionTypeList reply: the rows in content and the paging fields.
 */
public class PrescriptionTypeListResponseData extends BaseListResponseData<PrescriptionTypeDTO> {
}
