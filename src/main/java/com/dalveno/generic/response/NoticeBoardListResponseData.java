package com.dalveno.generic.response;

import com.dalveno.generic.dto.NoticeBoardDTO;

/**
 * One page of the NoticeBoardList reply: the rows in content and the paging fields.
 */
public class NoticeBoardListResponseData extends BaseListResponseData<NoticeBoardDTO> {
}
