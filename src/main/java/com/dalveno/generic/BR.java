package com.dalveno.generic;

/**
 * Ids of the binding variables, as the bindings' setVariable and notifyPropertyChanged use them.
 * A new variable takes the next free number.
 */
public class BR {
    public static final int _all = 0;
    public static final int collectedBy = 2;
    public static final int count = 3;
    public static final int remark = 4;
    public static final int title = 5;
    public static final int viewModel = 1;
}
