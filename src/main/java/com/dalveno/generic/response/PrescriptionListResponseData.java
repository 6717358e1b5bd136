package com.dalveno.generic.response;

import com.dalveno.generic.dto.PrescriptionDTO;

/**
 * One page of the PrescriptionList reply: the rows in content and the paging fields.
 */
public class PrescriptionListResponseData extends BaseListResponseData<PrescriptionDTO> {
}
