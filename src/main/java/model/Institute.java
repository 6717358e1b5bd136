package model;

/**
 * An institute offered by the doctor form.
 */
public class Institute {
}
