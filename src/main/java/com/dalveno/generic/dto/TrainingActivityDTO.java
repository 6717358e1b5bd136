package com.dalveno.generic.dto;

/**
 * A comment on a training, as it is posted.
 */
public class TrainingActivityDTO {
}
