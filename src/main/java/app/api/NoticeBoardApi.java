package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.NoticeBoardDetailsResponse;
import com.dalveno.generic.response.NoticeBoardHasUpdateResponse;
import com.dalveno.generic.response.NoticeBoardListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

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
	@POST("noticeBoard/list")
	Call<NoticeBoardListResponse> listNoticeBoards(@Body SearchCriteriaDTO criteria);

	/**
	 * Get details of a NoticeBoard
	 * 
	 * @param noticeBoardID
	 * @return {@link NoticeBoardDetailsResponse}
	 */
	@GET("noticeBoard/{id}")
	Call<NoticeBoardDetailsResponse> getNoticeBoard(@Path(encoded = true, value = "id") Long noticeBoardID);

	/**
	 * Check if NoticeBoard has update
	 * 
	 * @return {@link NoticeBoardHasUpdateResponse}
	 */
	@GET("noticeBoard/hasUpdate")
	Call<NoticeBoardHasUpdateResponse> hasNoticeBoardUpdate();
}
