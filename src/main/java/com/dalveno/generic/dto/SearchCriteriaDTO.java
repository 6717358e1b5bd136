/*
 * Collects optional search, filter, sort and paging values as boxed fields that stay null until
 * set, so any combination can be filled in. Fields are written through setters, and this class
 * declares no getters. Each setter just assigns, with no checks on ranges or on how fields
 * interact.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * Search, filter and paging criteria posted to the pharma list and report endpoints; unset fields are left out.
 */
public class SearchCriteriaDTO {
    /**
     * Nullable Boolean, so null, true and false are three distinct values, as with the other
     * Boolean flags here.
     */
    private Boolean active;
    /**
     * A String kept as given, and its format is not defined by this class.
     */
    private String responseFields;
    /**
     * Id filters are boxed Longs, so null means no id was given, which is distinct from 0.
     */
    private Long chemistId;
    private Long doctorId;
    private Boolean showAll;
    /**
     * Month and year are independent Integers, and nothing restricts month to 1 through 12 or
     * checks the year.
     */
    private Integer month;
    private Integer year;
    /**
     * Free Strings, like sortOrder, with no allowed values defined or checked here.
     */
    private String approveFilter;
    private Long userId;
    private Boolean sample;
    private Boolean gift;
    /**
     * Dates are Strings with no parsing, so they need to be in the expected format already, and
     * fromDate is not checked to come before toDate.
     */
    private String fromDate;
    private String toDate;
    private Boolean subOrdinatesOnly;
    private Boolean byOthers;
    private String sortOrder;
    private Long siteId;
    /**
     * The Required flags are separate from the matching id fields, so setting one does not set or
     * clear the other.
     */
    private Boolean customerRequired;
    private Boolean siteRequired;
    private Boolean doctorRequired;
    private Long employeeId;
    private Boolean employeeRequired;
    /**
     * No check keeps fromMonth at or before toMonth, so a range such as 11 to 2 is stored as
     * given.
     */
    private Integer fromMonth;
    private Integer toMonth;
    private Long torbeViaId;
    private Long marketLevelId;
    /**
     * Paging values are stored unchecked, so zero or negative numbers are accepted, and whether
     * page numbering starts at 0 or 1 is not defined here.
     */
    private Integer pageNumber;
    private Integer recordsPerPage;
    /**
     * The setter keeps the caller's list reference, so later edits to that list change these
     * criteria. Null and empty lists are both allowed.
     */
    private List<Long> marketIdList;
    private Long userRoleId;
    private Long surveyTypeId;
    /**
     * Exam dates are kept apart from fromDate and toDate, so both ranges can be set together.
     */
    private String examFromDate;
    private String examToDate;
    private Long chemistTypeId;
    private Long prescriptionTypeId;
    private String date;
    private Long distributorId;
    private Long productLineId;
    private Boolean ppm;

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setResponseFields(String responseFields) {
        this.responseFields = responseFields;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setShowAll(Boolean showAll) {
        this.showAll = showAll;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setSample(Boolean sample) {
        this.sample = sample;
    }

    public void setGift(Boolean gift) {
        this.gift = gift;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setSubOrdinatesOnly(Boolean subOrdinatesOnly) {
        this.subOrdinatesOnly = subOrdinatesOnly;
    }

    public void setByOthers(Boolean byOthers) {
        this.byOthers = byOthers;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public void setCustomerRequired(Boolean customerRequired) {
        this.customerRequired = customerRequired;
    }

    public void setSiteRequired(Boolean siteRequired) {
        this.siteRequired = siteRequired;
    }

    public void setDoctorRequired(Boolean doctorRequired) {
        this.doctorRequired = doctorRequired;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeRequired(Boolean employeeRequired) {
        this.employeeRequired = employeeRequired;
    }

    public void setFromMonth(Integer fromMonth) {
        this.fromMonth = fromMonth;
    }

    public void setToMonth(Integer toMonth) {
        this.toMonth = toMonth;
    }

    public void setTorbeViaId(Long torbeViaId) {
        this.torbeViaId = torbeViaId;
    }

    public void setMarketLevelId(Long marketLevelId) {
        this.marketLevelId = marketLevelId;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRecordsPerPage(Integer recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }

    public void setMarketIdList(List<Long> marketIdList) {
        this.marketIdList = marketIdList;
    }

    public void setUserRoleId(Long userRoleId) {
        this.userRoleId = userRoleId;
    }

    public void setSurveyTypeId(Long surveyTypeId) {
        this.surveyTypeId = surveyTypeId;
    }

    public void setExamFromDate(String examFromDate) {
        this.examFromDate = examFromDate;
    }

    public void setExamToDate(String examToDate) {
        this.examToDate = examToDate;
    }

    public void setChemistTypeId(Long chemistTypeId) {
        this.chemistTypeId = chemistTypeId;
    }

    public void setPrescriptionTypeId(Long prescriptionTypeId) {
        this.prescriptionTypeId = prescriptionTypeId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDistributorId(Long distributorId) {
        this.distributorId = distributorId;
    }

    public void setProductLineId(Long productLineId) {
        this.productLineId = productLineId;
    }

    /**
     * The setter is named setPPM while the field is ppm, so JavaBeans introspection derives the
     * property name PPM, not ppm.
     */
    public void setPPM(Boolean ppm) {
        this.ppm = ppm;
    }
}
