package com.dalveno.generic.dto.dms;

import java.util.List;

/**
 * An invoice as the dms invoice list shows it; its details also carry the amount still due, the
 * amount of payments entered but not yet processed, and the product lines.
 */
public class InvoiceListDto {
    private Long id;
    private ChemistDto chemist;
    private String createdAt;
    private Double netPayable;
    private DepotDto depot;
    private Double dueAmount;
    private Double unprocessedAmount;
    private List<InvoiceItemDto> items;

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

    public Double getDueAmount() {
        return dueAmount;
    }

    public Double getUnprocessedAmount() {
        return unprocessedAmount;
    }

    public List<InvoiceItemDto> getItems() {
        return items;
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
