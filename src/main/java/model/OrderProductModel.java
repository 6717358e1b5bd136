package model;

/**
 * A product line of the order screen.
 */
public class OrderProductModel {
}
