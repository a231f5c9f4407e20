/*
 * Resolves a guideline widget's single position along one axis inside the dependency graph of its
 * parent's runs. measure links the position node to the parent's start edge, its end edge, or (for
 * percentage placement) its end edge with delegation, and makes both edges of the guideline's own
 * run follow that node. solve computes the percentage position once the node is ready, and
 * layoutChildren copies the resolved value into the widget. Orientation 1 uses the horizontal runs
 * and horizontalPosition; any other value uses the vertical ones.
 */
package unnamed;

public class GuidelineRun extends WidgetRun {

    /**
     * The widget must be a GuidelineWidget, or the cast below throws ClassCastException. Both of
     * its axis runs are reset before this run takes over.
     */
    public GuidelineRun(ConstraintWidget widget) {
        super(widget);
        widget.horizontalRun.resetResolution();
        widget.verticalRun.resetResolution();
        offset = ((GuidelineWidget) widget).orientation;
    }

    @Override
    public void layoutChildren() {
        if (((GuidelineWidget) container).orientation == 1) {
            container.horizontalPosition = leftResolution.value;
        } else {
            container.verticalPosition = leftResolution.value;
        }
    }

    @Override
    public void resetResolution() {
        leftResolution.reset();
    }

    @Override
    public boolean isSatisfied() {
        return false;
    }

    /**
     * Links the two nodes both ways: the given node becomes a target of the guideline's node and
     * lists that node as a dependency, so the given edge follows the guideline's value.
     */
    public final void linkDependency(DependencyNode node) {
        leftResolution.targets.add(node);
        node.dependencies.add(leftResolution);
    }

    @Override
    public void solve(Dependency dependency) {
        if (!leftResolution.readyToSolve) {
            return;
        }
        if (leftResolution.resolved) {
            return;
        }
        // Reads the first dependency, which measure adds in every branch. With a target of 400 and
        // guidePercent 0.25, 0.5 + 100 truncates to 100, so adding 0.5 rounds to nearest for
        // non-negative values.
        DependencyNode target = leftResolution.dependencies.get(0);
        GuidelineWidget guideline = (GuidelineWidget) container;
        int v = (int) (0.5f + target.value * guideline.guidePercent);
        leftResolution.resolve(v);
    }

    @Override
    public void measure() {
        GuidelineWidget guideline = (GuidelineWidget) container;
        int begin = guideline.guideBegin;
        int end = guideline.guideEnd;
        if (guideline.orientation == 1) {
            // begin takes precedence over end when both are set, and -1 marks an unset value.
            if (begin != -1) {
                leftResolution.dependencies.add(container.parent.horizontalRun.leftResolution);
                container.parent.horizontalRun.leftResolution.targets.add(leftResolution);
                leftResolution.margin = begin;
            } else if (end != -1) {
                leftResolution.dependencies.add(container.parent.horizontalRun.rightResolution);
                container.parent.horizontalRun.rightResolution.targets.add(leftResolution);
                // end is stored negated, so an end of 20 gives a margin of -20 against the
                // parent's end edge.
                leftResolution.margin = -end;
            } else {
                leftResolution.delegateToWidgetRun = true;
                leftResolution.dependencies.add(container.parent.horizontalRun.rightResolution);
                container.parent.horizontalRun.rightResolution.targets.add(leftResolution);
            }
            linkDependency(container.horizontalRun.leftResolution);
            linkDependency(container.horizontalRun.rightResolution);
        } else {
            if (begin != -1) {
                leftResolution.dependencies.add(container.parent.verticalRun.leftResolution);
                container.parent.verticalRun.leftResolution.targets.add(leftResolution);
                leftResolution.margin = begin;
            } else if (end != -1) {
                leftResolution.dependencies.add(container.parent.verticalRun.rightResolution);
                container.parent.verticalRun.rightResolution.targets.add(leftResolution);
                leftResolution.margin = -end;
            } else {
                leftResolution.delegateToWidgetRun = true;
                leftResolution.dependencies.add(container.parent.verticalRun.rightResolution);
                container.parent.verticalRun.rightResolution.targets.add(leftResolution);
            }
            linkDependency(container.verticalRun.leftResolution);
            linkDependency(container.verticalRun.rightResolution);
        }
    }
}
