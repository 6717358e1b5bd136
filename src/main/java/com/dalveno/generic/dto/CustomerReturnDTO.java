package com.dalveno.generic.dto;

/**
 * A customer return; posted whole to add, refund or approve it.
 */
public class CustomerReturnDTO {
}
