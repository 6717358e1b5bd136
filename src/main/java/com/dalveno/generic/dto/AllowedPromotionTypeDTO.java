package com.dalveno.generic.dto;

/**
 * A promotion type the user may hand out on a doctor visit (sample, gift, ...); cached by PromotionTypeCache.
 */
public class AllowedPromotionTypeDTO extends BaseEntityDTO {
    private String name;

    public String getName() {
        return name;
    }
}
