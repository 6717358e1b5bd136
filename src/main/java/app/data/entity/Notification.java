/*
 * Room entity for the notification table, holding a title, a body and the time the notification
 * was received.
 */
package app.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A push notification received on the device, cached in the notification table.
 */
@Entity(tableName = "notification")
public class Notification {
    @PrimaryKey(autoGenerate = true)
    private Long id;

    private String title;
    private String body;
    /**
     * Kept as text, and nothing here fixes its format, so any comparison or sorting on it is
     * textual.
     */
    private String receivedAt;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getReceivedAt() {
        return receivedAt;
    }

    public void setReceivedAt(String receivedAt) {
        this.receivedAt = receivedAt;
    }
}
