package com.dalveno.generic.response;

import com.dalveno.generic.dto.examV2.AnsweringPaperDTO;

/**
 * Data block of the AnswerJoin reply: the answer paper of the joined exam.
 */
public class AnswerJoinResponseData {
    private AnsweringPaperDTO content;

    public AnsweringPaperDTO getContent() {
        return content;
    }

    public void setContent(AnsweringPaperDTO content) {
        this.content = content;
    }
}
