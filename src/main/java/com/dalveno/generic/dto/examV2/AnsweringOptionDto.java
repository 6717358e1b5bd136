package com.dalveno.generic.dto.examV2;

/**
 * One option of a question while the exam is being answered; selected marks the user's choice.
 */
public class AnsweringOptionDto {
    private Boolean selected;
    private String optionText;

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getOptionText() {
        return optionText;
    }
}
