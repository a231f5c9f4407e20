package unnamed;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.analyzer.Dependency;
import androidx.constraintlayout.solver.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.solver.widgets.analyzer.DimensionDependency;

/**
 * Abstract base for one axis of a widget's layout. Orientation 0 selects horizontal and any other
 * value vertical, as used throughout.
 */
public abstract class LayoutWidget implements Dependency {
   public int matchMode;
   public DependencyNode leftResolution;
   public DependencyNode rightResolution;
   public ConstraintWidget container;
   public int offset;
   public AnchorType anchorSide;
   public ConstraintWidget.DimensionBehaviour dimensionBehavior;
   public DimensionDependency dimensionInfo;
   public DimensionDependency resolvedPosition;
   public boolean resolved;

   public LayoutWidget(ConstraintWidget widget) {
      this.resolvedPosition = new DimensionDependency(this);
      this.offset = 0;
      this.resolved = false;
      this.leftResolution = new DependencyNode(this);
      this.rightResolution = new DependencyNode(this);
      this.anchorSide = AnchorType.NONE;
      this.container = widget;
   }

   /**
    * Returns 0 until the size is resolved, so an unresolved size cannot be told apart from a
    * resolved zero.
    */
   public long getResolvedValue() {
      DimensionDependency dimension = this.resolvedPosition;
      long value;
      if (dimension.resolved) {
         value = dimension.value;
      } else {
         value = 0L;
      }

      return value;
   }

   /**
    * Maps the target's type ordinal to a resolution on the target owner's layout. A null target,
    * ordinal 0 or any unlisted ordinal gives null.
    */
   public final DependencyNode getTargetResolution(ConstraintAnchor anchor) {
      ConstraintAnchor target = anchor.target;
      if (target == null) {
         return null;
      } else {
         ConstraintWidget owner = target.owner;
         switch(target.type.ordinal()) {
         case 0:
         default:
            return null;
         case 1:
            return owner.horizontalLayout.leftResolution;
         case 2:
            return owner.verticalLayout.leftResolution;
         case 3:
            return owner.horizontalLayout.rightResolution;
         case 4:
            return owner.verticalLayout.rightResolution;
         case 5:
            return owner.verticalLayout.baseline;
         }
      }
   }

   /**
    * Both targets must be non-null, since their fields are read without a check, and both must be
    * resolved. An unresolved size is filled first, then both edges are placed.
    */
   public void resolveConnection(ConstraintAnchor startAnchor, ConstraintAnchor endAnchor, int orientation) {
      DependencyNode startTarget = this.getTargetResolution(startAnchor);
      DependencyNode endTarget = this.getTargetResolution(endAnchor);
      if (startTarget.resolved && endTarget.resolved) {
         // Edges inside the margins. For example, targets at 0 and 300 with margins of 8 give 8
         // and 292, a distance of 284.
         int startPosition = startAnchor.getMargin() + startTarget.value;
         int endPosition = endTarget.value - endAnchor.getMargin();
         int distance = endPosition - startPosition;
         DimensionDependency dimension = this.resolvedPosition;
         if (!dimension.resolved) {
            ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
            if (this.dimensionBehavior == matchConstraint) {
               // Each match mode sizes from a different source. If its inputs are not ready, the
               // size stays unresolved and the method returns below.
               switch(this.matchMode) {
               case 0:
                  dimension.resolve(this.clampDimension(distance, orientation));
                  break;
               case 1: {
                  // Wrap size, limited by the available distance.
                  int wrapSize = this.clampDimension(dimension.wrapValue, orientation);
                  this.resolvedPosition.resolve(Math.min(wrapSize, distance));
                  break;
               }
               case 2: {
                  // size is a percentage of the parent's resolved size
                  ConstraintWidget parent = this.container.parent;
                  if (parent != null) {
                     LayoutWidget parentRun;
                     if (orientation == 0) {
                        parentRun = parent.horizontalLayout;
                     } else {
                        parentRun = parent.verticalLayout;
                     }

                     if (parentRun.resolvedPosition.resolved) {
                        ConstraintWidget widget = this.container;
                        float percent = orientation == 0 ? widget.widthPercent : widget.heightPercent;
                        // Rounds to nearest. For example, a parent of 301 at 0.25 gives 75.25 +
                        // 0.5, truncated to 75.
                        int size = (int)(parentRun.resolvedPosition.value * percent + 0.5F);
                        this.resolvedPosition.resolve(this.clampDimension(size, orientation));
                     }
                  }
                  break;
               }
               case 3: {
                  // size follows the other axis through the dimension ratio
                  ConstraintWidget widget = this.container;
                  LayoutWidget horizontal = widget.horizontalLayout;
                  LayoutWidget vertical = widget.verticalLayout;
                  // Skipped when both axes use ratio mode, since each would wait on the other.
                  if (horizontal.dimensionBehavior != matchConstraint || horizontal.matchMode != 3 || vertical.dimensionBehavior != matchConstraint || vertical.matchMode != 3) {
                     DependencyNode other = (orientation == 0 ? widget.verticalLayout : widget.horizontalLayout).resolvedPosition;
                     if (other.resolved) {
                        float ratio = this.container.dimensionRatio;
                        // Vertical divides and horizontal multiplies. A ratio of 2 with width 200
                        // gives height 100; with height 100 it gives width 200.
                        int size = orientation == 1 ? (int)(other.value / ratio + 0.5F) : (int)(ratio * other.value + 0.5F);
                        this.resolvedPosition.resolve(size);
                     }
                  }
                  break;
               }
               }
            }
         }

         if (!dimension.resolved) {
            return;
         }

         // An exact fit puts the edges on the margins, and bias plays no part.
         if (dimension.value == distance) {
            this.leftResolution.resolve(startPosition);
            this.rightResolution.resolve(endPosition);
            return;
         }

         ConstraintWidget widget = this.container;
         float bias = orientation == 0 ? widget.horizontalBias : widget.verticalBias;
         // Both anchors on one target: margins are dropped and the bias is forced to center on
         // that point.
         if (startTarget == endTarget) {
            startPosition = startTarget.value;
            endPosition = endTarget.value;
            bias = 0.5F;
         }

         // Free space is split by bias. From 0 to 300 with size 100 and bias 0.3, the left edge is
         // 60 and the right edge 160.
         int freeSpace = endPosition - startPosition - this.resolvedPosition.value;
         this.leftResolution.resolve((int)(freeSpace * bias + (startPosition + 0.5F)));
         this.rightResolution.resolve(this.leftResolution.value + this.resolvedPosition.value);
      }
   }

   /**
    * Orientation 0 reads width limits and any other value reads height limits. A max of zero or
    * less is ignored.
    */
   public final int clampDimension(int size, int orientation) {
      int clamped;
      if (orientation == 0) {
         ConstraintWidget widget = this.container;
         int maxWidth = widget.maxWidth;
         clamped = Math.max(widget.minWidth, size);
         if (maxWidth > 0) {
            clamped = Math.min(maxWidth, size);
         }

         if (clamped == size) {
            return size;
         }
      } else {
         ConstraintWidget widget = this.container;
         int maxHeight = widget.maxHeight;
         clamped = Math.max(widget.minHeight, size);
         if (maxHeight > 0) {
            clamped = Math.min(maxHeight, size);
         }

         if (clamped == size) {
            return size;
         }
      }

      return clamped;
   }

   /**
    * Picks the layout by the given orientation rather than by target type. Ordinals 1 and 2 give
    * its left resolution, 3 and 4 its right, and all others null.
    */
   public final DependencyNode getDirectionResolution(ConstraintAnchor anchor, int orientation) {
      ConstraintAnchor target = anchor.target;
      if (target == null) {
         return null;
      } else {
         ConstraintWidget owner = target.owner;
         LayoutWidget run;
         if (orientation == 0) {
            run = owner.horizontalLayout;
         } else {
            run = owner.verticalLayout;
         }

         int ordinal = anchor.target.type.ordinal();
         if (ordinal != 1 && ordinal != 2) {
            return ordinal != 3 && ordinal != 4 ? null : run.rightResolution;
         } else {
            return run.leftResolution;
         }
      }
   }

   /**
    * Links both ways so the target lists node as a dependent. The margin replaces any earlier one.
    */
   public final void connect(DependencyNode node, DependencyNode target, int margin) {
      node.targets.add(target);
      node.margin = margin;
      target.dependents.add(node);
   }

   /**
    * Node gets two targets, target and this widget's resolved size, and registers as a dependent
    * of target and of marginSource.
    */
   public final void connectToTarget(DependencyNode node, DependencyNode target, int marginFactor, DimensionDependency marginSource) {
      node.targets.add(target);
      node.targets.add(this.resolvedPosition);
      node.marginFactor = marginFactor;
      node.marginSource = marginSource;
      target.dependents.add(node);
      marginSource.dependents.add(node);
   }

   public abstract void layoutChildren();

   public abstract void resetResolution();

   public abstract boolean isSatisfied();

   public abstract void applyResolution();

   /**
    * Does nothing by default.
    */
   @Override
   public void update(Dependency other) {
   }

   /**
    * NONE is the value set by the constructor.
    */
   public enum AnchorType {
      NONE,
      START,
      END,
      CENTER;
   }
}
