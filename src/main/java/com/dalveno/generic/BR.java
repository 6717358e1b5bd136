package com.dalveno.generic;

/**
 * Ids of the binding variables, as the bindings' setVariable and notifyPropertyChanged use them.
 * A new variable takes the next free number.
 */
public class BR {
    public static final int _all = 0;
    public static final int accompanyWith = 1;
    public static final int chamber = 2;
    public static final int chemist = 3;
    public static final int collectedBy = 4;
    public static final int count = 5;
    public static final int customer = 6;
    public static final int editable = 7;
    public static final int filterOptions = 8;
    public static final int fragment = 9;
    public static final int fromDate = 10;
    public static final int item = 11;
    public static final int name = 12;
    public static final int option = 13;
    public static final int question = 14;
    public static final int remark = 15;
    public static final int searchViewModel = 16;
    public static final int selectable = 17;
    public static final int showActions = 18;
    public static final int showApprove = 19;
    public static final int summary = 20;
    public static final int title = 21;
    public static final int toDate = 22;
    public static final int viewModel = 23;
    public static final int zaltaRoViewModel = 24;
}
