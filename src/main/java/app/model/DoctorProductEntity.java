package app.model;

/**
 * A doctor's product brand with its priority.
 */
public class DoctorProductEntity {
    private Long id;
    private Long doctorId;
    private Long productBrandId;
    private String productBrandName;
    private Integer priority;

    public void setId(Long id) {
        this.id = id;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setProductBrandId(Long productBrandId) {
        this.productBrandId = productBrandId;
    }

    public void setProductBrandName(String productBrandName) {
        this.productBrandName = productBrandName;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }
}
