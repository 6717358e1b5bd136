package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * Link between a user and a product line.
 */
public class UserProductLineDTO implements Serializable {
}
