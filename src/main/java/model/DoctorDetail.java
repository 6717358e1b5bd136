package model;

/**
 * A doctor's brand order kept by the doctor form.
 */
public class DoctorDetail {
}
