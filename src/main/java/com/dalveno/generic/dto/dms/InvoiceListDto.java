package com.dalveno.generic.dto.dms;

/**
 * An invoice as the dms invoice list shows it.
 */
public class InvoiceListDto {
    private Long id;
    private ChemistDto chemist;
    private String createdAt;
    private Double netPayable;
    private DepotDto depot;

    public Long getId() {
        return id;
    }

    public ChemistDto getChemist() {
        return chemist;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Double getNetPayable() {
        return netPayable;
    }

    public DepotDto getDepot() {
        return depot;
    }

    /** The chemist of an invoice. */
    public static class ChemistDto {
        private String name;

        public String getName() {
            return name;
        }
    }

    /** The depot of an invoice. */
    public static class DepotDto {
        private String name;

        public String getName() {
            return name;
        }
    }
}
