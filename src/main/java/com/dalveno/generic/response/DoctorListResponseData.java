package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorDTO;

/**
 * One page of the DoctorList reply: the rows in content and the paging fields.
 */
public class DoctorListResponseData extends BaseListResponseData<DoctorDTO> {
}
