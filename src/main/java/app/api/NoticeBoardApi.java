package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.NoticeBoardDetailsResponse;
import com.dalveno.generic.response.NoticeBoardHasUpdateResponse;
import com.dalveno.generic.response.NoticeBoardListResponse;
import xc.b_2;
import app.meta.a_2;
import app.meta.f_2;
import app.meta.o_2;
import app.meta.s_2;

/**
 * Api interface for NoticeBoard
 * 
 *
 */
public interface NoticeBoardApi {
	/**
	 * Get NoticeBoard list
	 * 
	 * @param criteria for search
	 * @return {@link NoticeBoardListResponse}
	 */
	@o_2("noticeBoard/list")
	b_2<NoticeBoardListResponse> listNoticeBoards(@a_2 SearchCriteriaDTO criteria);

	/**
	 * Get details of a NoticeBoard
	 * 
	 * @param noticeBoardID
	 * @return {@link NoticeBoardDetailsResponse}
	 */
	@f_2("noticeBoard/{id}")
	b_2<NoticeBoardDetailsResponse> getNoticeBoard(@s_2(encoded = true, value = "id") Long noticeBoardID);

	/**
	 * Check if NoticeBoard has update
	 * 
	 * @return {@link NoticeBoardHasUpdateResponse}
	 */
	@f_2("noticeBoard/hasUpdate")
	b_2<NoticeBoardHasUpdateResponse> hasNoticeBoardUpdate();
}
