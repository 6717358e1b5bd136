/*
 * Room entity for daily_shifts holding a shift name and its start and end times as text.
 */
package entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A daily shift (morning, evening, ...) with its start and end time.
 */
@Entity(tableName = "daily_shifts")
public class DailyShiftEntity {
    /**
     * Unlike the other cached entities, the generated key is the id field itself under its default
     * column name, so no separate server id is kept.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    private String name;
    /**
     * Times are plain strings; nothing here enforces a format or requires start to come before
     * end.
     */
    private String startTime;
    private String endTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
