/*
 * Carries one claim: claim date, transport, market, mileage, meter reading, meter image, note and
 * approval list. Most fields have setters; approvalList is only readable, and guid, transport,
 * meterReading and market can only be set here.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A mileage claim (SyveZa) with its meter reading.
 */
public class SyveZaDTO extends BaseEntityDTO {
    private String meterImage;
    private List<ApprovalDTO> approvalList;
    private String guid;
    /**
     * claimDate is plain text, stored exactly as given without parsing.
     */
    private String claimDate;
    private TransportDTO transport;
    /**
     * mileage and meterReading are separate Doubles; this class does not derive one from the other
     * or check that they agree.
     */
    private Double mileage;
    private Double meterReading;
    private MarketDTO market;
    private String note;

    public String getMeterImage() {
        return meterImage;
    }

    public void setMeterImage(String meterImage) {
        this.meterImage = meterImage;
    }

    public List<ApprovalDTO> getApprovalList() {
        return approvalList;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setClaimDate(String claimDate) {
        this.claimDate = claimDate;
    }

    public void setTransport(TransportDTO transport) {
        this.transport = transport;
    }

    public void setMileage(Double mileage) {
        this.mileage = mileage;
    }

    public void setMeterReading(Double meterReading) {
        this.meterReading = meterReading;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getClaimDate() {
        return claimDate;
    }

    public Double getMileage() {
        return mileage;
    }

    public String getNote() {
        return note;
    }
}
