/*
 * A widget that owns an ordered list of child widgets and carries solver registration and
 * validation down the tree, recursing into nested containers.
 */
package app.constraint;

import app.solver.SolverConfig;

import java.util.ArrayList;

public class ContainerLayout extends Widget {

    public ArrayList<Widget> children = new ArrayList<>();

    public ArrayList<Widget> getChildren() {
        return children;
    }

    public void validateChildren() {
        if (children == null) {
            return;
        }
        int childrenSize = children.size();
        for (int i = 0; i < childrenSize; i++) {
            Widget widget = children.get(i);
            if (widget instanceof ContainerLayout) {
                ((ContainerLayout) widget).validateChildren();
            }
        }
    }

    /**
     * Appends first, then detaches the widget from its old parent, which must be a ContainerLayout
     * for the cast to hold; that parent's removeChild also resets the widget before this container
     * becomes its parent.
     */
    public void addChild(Widget w) {
        children.add(w);
        if (w.getParent() != null) {
            ContainerLayout previousParent = (ContainerLayout) w.getParent();
            previousParent.removeChild(w);
        }
        w.setParent(this);
    }

    public void removeChild(Widget widget) {
        children.remove(widget);
        widget.reset();
    }

    public void removeAllChildren() {
        children.clear();
    }

    @Override
    public void reset() {
        // Only detaches the children; the children themselves are not reset.
        children.clear();
        super.reset();
    }

    @Override
    public void addToSolver(SolverConfig system) {
        // The container registers itself before its children, which follow in list order.
        super.addToSolver(system);
        int childrenSize = children.size();
        for (int i = 0; i < childrenSize; i++) {
            Widget widget = children.get(i);
            widget.addToSolver(system);
        }
    }
}
