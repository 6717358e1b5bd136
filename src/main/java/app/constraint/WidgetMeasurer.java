package app.constraint;

import app.solver.Solver;

public class WidgetMeasurer {

    static boolean[] flags = new boolean[3];

    /**
     * Fixes the horizontal and/or vertical bounds of a child that matches its parent,
     * unless the parent wraps its content in that direction.
     *
     * @param parent parent used to compute the size
     * @param system solver used to do the calculations
     * @param child  widget whose bounds are fixed
     */
    static void measureMatchParent(WidgetContainer parent, Solver system, Widget child) {
        // Both directions start unresolved (-1); only a direction fixed below is set to 2, and the
        // rest is left to the solver.
        child.horizontalResolution = -1;
        child.verticalResolution = -1;

        // A parent that wraps its content horizontally leaves the child's horizontal bounds to the
        // solver, even if the child matches the parent.
        if (parent.dimensionBehaviour[0] != Widget.DimensionBehaviour.WRAP_CONTENT && child.dimensionBehaviour[0] == Widget.DimensionBehaviour.MATCH_PARENT) {
            int left = child.leftAnchor.margin;
            // Example: parent width 400 with margins 16 and 24 gives left 16 and right 376.
            int right = parent.getWidth() - child.rightAnchor.margin;
            child.leftAnchor.solverVariable = system.createObjectVariable(child.leftAnchor);
            child.rightAnchor.solverVariable = system.createObjectVariable(child.rightAnchor);
            system.addEquality(child.leftAnchor.solverVariable, left);
            system.addEquality(child.rightAnchor.solverVariable, right);
            child.horizontalResolution = 2;
            child.setHorizontalDimension(left, right);
        }
        if (parent.dimensionBehaviour[1] != Widget.DimensionBehaviour.WRAP_CONTENT && child.dimensionBehaviour[1] == Widget.DimensionBehaviour.MATCH_PARENT) {
            int top = child.topAnchor.margin;
            int bottom = parent.getHeight() - child.bottomAnchor.margin;
            child.topAnchor.solverVariable = system.createObjectVariable(child.topAnchor);
            child.bottomAnchor.solverVariable = system.createObjectVariable(child.bottomAnchor);
            system.addEquality(child.topAnchor.solverVariable, top);
            system.addEquality(child.bottomAnchor.solverVariable, bottom);
            // 8 is the "gone" visibility
            if (child.baselineDistance > 0 || child.getVisibility() == 8) {
                // The baseline is pinned at top plus baselineDistance, so a gone widget with no
                // distance gets its baseline on its top edge.
                child.baselineAnchor.solverVariable = system.createObjectVariable(child.baselineAnchor);
                system.addEquality(child.baselineAnchor.solverVariable, top + child.baselineDistance);
            }
            child.verticalResolution = 2;
            child.setVerticalDimension(top, bottom);
        }
    }

    /**
     * True only when every bit of flag is set in bitmask; a flag of 0 always returns true.
     */
    public static final boolean hasFlag(int bitmask, int flag) {
        return (bitmask & flag) == flag;
    }
}
