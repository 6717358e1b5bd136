package com.dalveno.generic.response;

import com.dalveno.generic.dto.NoticeBoardDTO;

/**
 * Data block of the NoticeBoardDetails reply: the notice asked for.
 */
public class NoticeBoardDetailsResponseData {
    private NoticeBoardDTO noticeBoard;

    public NoticeBoardDTO getNoticeBoard() {
        return noticeBoard;
    }

    public void setNoticeBoard(NoticeBoardDTO noticeBoard) {
        this.noticeBoard = noticeBoard;
    }
}
