/*
 * Room entity for the sub_segments table. Beside its generated __id key, each row stores its own
 * id, code and name, plus reference and relation ids and the ids and names of a segment and a
 * sub-segment.
 */
package model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A sub-segment, cached in the sub_segments table; also a sub-segment selected for a doctor or
 * chemist.
 */
@Entity(tableName = "sub_segments")
public class SubSegment {
    /**
     * Room generates the __id key on insert when localId is null; id and subSegmentId are plain
     * columns.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "__id")
    private Long localId;

    private Long id;
    private String code;
    private String name;
    private Long referenceId;
    private Long relationId;
    private Long segmentId;
    /**
     * The segment and sub-segment names are copied next to their ids, so a row can be displayed
     * without a join.
     */
    private String segmentName;
    private Long subSegmentId;
    private String subSegmentName;
    /**
     * The field deleted is stored in a column named isDeleted.
     */
    @ColumnInfo(name = "isDeleted")
    private Boolean deleted;

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(Long referenceId) {
        this.referenceId = referenceId;
    }

    public Long getRelationId() {
        return relationId;
    }

    public Long getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(Long segmentId) {
        this.segmentId = segmentId;
    }

    public String getSegmentName() {
        return segmentName;
    }

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }

    public Long getSubSegmentId() {
        return subSegmentId;
    }

    public void setSubSegmentId(Long subSegmentId) {
        this.subSegmentId = subSegmentId;
    }

    public void setSubSegmentName(String subSegmentName) {
        this.subSegmentName = subSegmentName;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    /**
     * Returns the same field as getDeleted, null included.
     */
    public Boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
