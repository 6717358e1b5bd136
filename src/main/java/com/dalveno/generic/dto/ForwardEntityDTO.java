package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * One forward step of a prescription.
 */
public class ForwardEntityDTO implements Serializable {
}
