package app.model;

import java.io.Serializable;

/**
 * A file picked or captured on the device (or already uploaded), with its local path and, once
 * uploaded, its id and url.
 */
public class Attachment implements Serializable {
    private Long id;
    private String name;
    private String description;
    private String path;
    private String copyPath;
    private String url;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCopyPath(String copyPath) {
        this.copyPath = copyPath;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
