package model;

/**
 * The chemist of the order screen.
 */
public class CustomerModel {
}
