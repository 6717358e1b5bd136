package com.dalveno.generic.response;

/**
 * Reply of {@code noticeBoard/{id}}: the notice asked for, in
 * {@link NoticeBoardDetailsResponseData}.
 */
public class NoticeBoardDetailsResponse extends BaseResponse {
    private NoticeBoardDetailsResponseData data;

    public NoticeBoardDetailsResponseData getData() {
        return data;
    }

    public void setData(NoticeBoardDetailsResponseData data) {
        this.data = data;
    }
}
