/*
 * Resolves a barrier's position in a widget dependency graph. measurement links the barrier's
 * single node, leftResolution, to the matching edge node of each member widget on one axis, and
 * makes the container's own two edge nodes on that axis depend on it. solve then takes the minimum
 * or maximum of those member edges plus the margin, and concept copies the resolved value into the
 * container's x or y. measurement must run before solve, because solve only reads the dependencies
 * that measurement added. resetResolution clears the value so the graph can be solved again.
 */
package unnamed;

public class BarrierRun extends LayoutWidget {
    /**
     * Makes the given node a dependent of the barrier and records the barrier as one of its
     * dependencies, so the link exists in both directions.
     */
    public final void addTarget(DependencyNode dependencyNode) {
        this.leftResolution.dependents.add(dependencyNode);
        dependencyNode.dependencies.add(this.leftResolution);
    }

    /**
     * Writes the resolved value to x for barrier types 0 and 1, which measurement ties to
     * horizontal edges, and to y for any other type. A container that is not a GuidelineNode is
     * left unchanged.
     */
    @Override
    public void concept() {
        ConstraintWidget constraintWidget = this.container;
        if (constraintWidget instanceof GuidelineNode) {
            if (((GuidelineNode) constraintWidget).barrierType == 0 || ((GuidelineNode) this.container).barrierType == 1) {
                this.container.x = this.leftResolution.value;
            } else {
                this.container.y = this.leftResolution.value;
            }
        }
    }

    @Override
    public void resetResolution() {
        this.resolved = null;
        this.leftResolution.reset();
    }

    @Override
    public boolean isSatisfied() {
        return false;
    }

    /**
     * Does nothing unless the container is a GuidelineNode. Type 0 follows left edges, 1 right, 2
     * top and 3 bottom. Any other type only sets the resolved flag and adds no links.
     */
    @Override
    public void measurement() {
        ConstraintWidget constraintWidget = this.container;
        if (constraintWidget instanceof GuidelineNode) {
            this.leftResolution.resolved = true;
            GuidelineNode guidelineNode = (GuidelineNode) constraintWidget;
            int i2 = guidelineNode.barrierType;
            boolean z = guidelineNode.allowsGone;
            int i3 = 0;
            if (i2 != 0) {
                if (i2 != 1) {
                    if (i2 != 2) {
                        if (i2 == 3) {
                            this.leftResolution.type = DependencyNode.Type.BOTTOM;
                            while (i3 < guidelineNode.widgetCount) {
                                ConstraintWidget constraintWidget2 = guidelineNode.widgets[i3];
                                // A widget whose visibility is 8 is skipped unless allowsGone is
                                // set, so it takes no part in the minimum or maximum.
                                if (z || constraintWidget2.visibility != 8) {
                                    DependencyNode dependencyNode = constraintWidget2.verticalRun.rightResolution;
                                    dependencyNode.dependents.add(this.leftResolution);
                                    this.leftResolution.dependencies.add(dependencyNode);
                                }
                                i3++;
                            }
                            addTarget(this.container.verticalRun.leftResolution);
                            addTarget(this.container.verticalRun.rightResolution);
                            return;
                        }
                        return;
                    }
                    this.leftResolution.type = DependencyNode.Type.TOP;
                    while (i3 < guidelineNode.widgetCount) {
                        ConstraintWidget constraintWidget3 = guidelineNode.widgets[i3];
                        if (z || constraintWidget3.visibility != 8) {
                            DependencyNode dependencyNode2 = constraintWidget3.verticalRun.leftResolution;
                            dependencyNode2.dependents.add(this.leftResolution);
                            this.leftResolution.dependencies.add(dependencyNode2);
                        }
                        i3++;
                    }
                    addTarget(this.container.verticalRun.leftResolution);
                    addTarget(this.container.verticalRun.rightResolution);
                    return;
                }
                this.leftResolution.type = DependencyNode.Type.RIGHT;
                while (i3 < guidelineNode.widgetCount) {
                    ConstraintWidget constraintWidget4 = guidelineNode.widgets[i3];
                    if (z || constraintWidget4.visibility != 8) {
                        DependencyNode dependencyNode3 = constraintWidget4.horizontalRun.rightResolution;
                        dependencyNode3.dependents.add(this.leftResolution);
                        this.leftResolution.dependencies.add(dependencyNode3);
                    }
                    i3++;
                }
                addTarget(this.container.horizontalRun.leftResolution);
                addTarget(this.container.horizontalRun.rightResolution);
                return;
            }
            this.leftResolution.type = DependencyNode.Type.LEFT;
            while (i3 < guidelineNode.widgetCount) {
                ConstraintWidget constraintWidget5 = guidelineNode.widgets[i3];
                if (z || constraintWidget5.visibility != 8) {
                    DependencyNode dependencyNode4 = constraintWidget5.horizontalRun.leftResolution;
                    dependencyNode4.dependents.add(this.leftResolution);
                    this.leftResolution.dependencies.add(dependencyNode4);
                }
                i3++;
            }
            addTarget(this.container.horizontalRun.leftResolution);
            addTarget(this.container.horizontalRun.rightResolution);
        }
    }

    public BarrierRun(ConstraintWidget constraintWidget) {
        super(constraintWidget);
    }

    @Override
    public void solve(Measurer dependencyGraph) {
        GuidelineNode guidelineNode = (GuidelineNode) this.container;
        int i = guidelineNode.barrierType;
        int i2 = -1;
        int i3 = 0;
        // Scans every dependency for the smallest and largest value. The minimum starts at -1 as a
        // not-yet-set marker and the maximum starts at 0, so with no dependencies the barrier
        // resolves to margin - 1 in the minimum case and to margin in the maximum case.
        for (DependencyNode dependencyNode : this.leftResolution.dependencies) {
            int i4 = dependencyNode.value;
            if (i2 == -1 || i4 < i2) {
                i2 = i4;
            }
            if (i3 < i4) {
                i3 = i4;
            }
        }
        // Types 0 and 2 (left, top) take the minimum edge and the others take the maximum. For
        // example, member edges 10, 40 and 25 with margin 8 give 18 for type 0 and 48 for type 1.
        if (i == 0 || i == 2) {
            this.leftResolution.resolve(i2 + guidelineNode.margin);
        } else {
            this.leftResolution.resolve(i3 + guidelineNode.margin);
        }
    }
}
