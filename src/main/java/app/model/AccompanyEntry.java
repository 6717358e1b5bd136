/*
 * Holds one option as plain mutable fields. Mappers build it through the two- or three-argument
 * constructor, and callers fill any other field through setters afterwards. Every field is a boxed
 * type or a String, so any of them may be null. All of them are Serializable types, so the whole
 * entry can be serialized.
 */
package app.model;

import java.io.Serializable;

/**
 * One selectable option (id and name) of a single- or multi-select list: degrees, specialities,
 * brands, companions and the like. A deleted flag marks options removed from an existing selection,
 * and the optional relation ids point at the stored link.
 */
public class AccompanyEntry implements Serializable {
    private Long id;
    private String code;
    private String name;
    /**
     * Boxed, so it has three states: null when never set, as well as true and false.
     */
    private Boolean deleted;
    private Long itemId;
    private Long mappingId;
    private Long recordId;
    private Long relationId;
    private Long shiftId;
    private String shiftName;
    private Long zaltaRoAccompanyId;
    private Long parentId;
    private String parentName;
    private Long productLineId;

    /**
     * Leaves every field null, for callers that fill the entry through setters.
     */
    public AccompanyEntry() {
    }

    /**
     * Leaves code null. The product-line and user-role mappers build their options this way.
     */
    public AccompanyEntry(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The institute mapper uses this one, as it also carries the institute's code.
     */
    public AccompanyEntry(Long id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Long getItemId() {
        return itemId;
    }

    public Long getMappingId() {
        return mappingId;
    }

    public Long getRecordId() {
        return recordId;
    }

    public Long getRelationId() {
        return relationId;
    }

    public Long getShiftId() {
        return shiftId;
    }

    public void setShiftId(Long shiftId) {
        this.shiftId = shiftId;
    }

    public String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    public Long getZaltaRoAccompanyId() {
        return zaltaRoAccompanyId;
    }

    public void setZaltaRoAccompanyId(Long zaltaRoAccompanyId) {
        this.zaltaRoAccompanyId = zaltaRoAccompanyId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setProductLineId(Long productLineId) {
        this.productLineId = productLineId;
    }
}
