/*
 * Abstract single-axis layout run for the container passed to it: it holds left and right
 * resolution nodes plus a resolved size, and turns resolved anchor targets into concrete
 * positions. resolveConnection reads both anchors' target resolutions, sizes match-constraint runs
 * by one of four modes, and then places the edges directly or by bias. connect and connectToTarget
 * record dependencies between nodes in both directions. Subclasses supply child layout, reset,
 * satisfaction checks and applying results.
 */
package unnamed;

public abstract class LayoutWidget implements Measurer {
   /**
    * Match-constraint sizing mode used by resolveConnection: 0 spread to the distance, 1 the
    * smaller of wrap size and distance, 2 a percentage of the parent, 3 a ratio of the other axis.
    */
   public int matchMode;
   public u1 leftResolution;
   public u1 rightResolution;
   public h1 container;
   public int offset;
   public AnchorType anchorSide;
   public unnamed.DimensionBehavior dimensionBehavior;
   public ResolutionHolder dimensionInfo;
   /**
    * Resolved size along this run's axis; edge positions are set only once it is resolved.
    */
   public ResolvableValue resolvedPosition;
   public boolean resolved;

   public LayoutWidget(h1 widget) {
      this.resolvedPosition = new ResolvableValue(this);
      this.offset = 0;
      this.resolved = false;
      this.leftResolution = new u1(this);
      this.rightResolution = new u1(this);
      this.anchorSide = AnchorType.NONE;
      this.container = widget;
   }

   /**
    * Returns 0 while the size is unresolved, so callers cannot tell an unresolved size from a real
    * size of zero.
    */
   public long getResolvedValue() {
      ResolvableValue dimension = this.resolvedPosition;
      long value;
      if (dimension.resolved) {
         value = dimension.value;
      } else {
         value = 0L;
      }

      return value;
   }

   /**
    * Maps the target anchor's type ordinal: 1 and 3 give the horizontal run's left and right
    * nodes, 2 and 4 the vertical run's, 5 the vertical baseline, and 0 or an absent target gives
    * null.
    */
   public final u1 getTargetResolution(g1 anchor) {
      g1 target = anchor.target;
      if (target == null) {
         return null;
      } else {
         h1 owner = target.owner;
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
    * Both anchors need targets, because the null that getTargetResolution returns otherwise is
    * dereferenced below; nothing happens until both target nodes are resolved.
    */
   public void resolveConnection(g1 startAnchor, g1 endAnchor, int orientation) {
      u1 startTarget = this.getTargetResolution(startAnchor);
      u1 endTarget = this.getTargetResolution(endAnchor);
      if (startTarget.resolved && endTarget.resolved) {
         int startPosition = startAnchor.getMargin() + startTarget.value;
         int endPosition = endTarget.value - endAnchor.getMargin();
         // Example: start target 10 with margin 5 and end target 210 with margin 5 give start 15,
         // end 205 and distance 190.
         int distance = endPosition - startPosition;
         ResolvableValue dimension = this.resolvedPosition;
         if (!dimension.resolved) {
            unnamed.DimensionBehavior matchConstraint = unnamed.DimensionBehavior.MATCH_CONSTRAINT;
            if (this.dimensionBehavior == matchConstraint) {
               switch(this.matchMode) {
               case 0:
                  // Mode 0 fills the whole distance, kept within the container's min and max for
                  // this axis.
                  dimension.resolve(this.clampDimension(distance, orientation));
                  break;
               case 1: {
                  int wrapSize = this.clampDimension(dimension.wrapValue, orientation);
                  // Example: a clamped wrap size of 120 against a distance of 100 resolves to 100.
                  this.resolvedPosition.resolve(Math.min(wrapSize, distance));
                  break;
               }
               case 2: {
                  // size is a percentage of the parent's resolved size
                  h1 parent = this.container.parent;
                  if (parent != null) {
                     LayoutWidget parentRun;
                     if (orientation == 0) {
                        parentRun = parent.horizontalLayout;
                     } else {
                        parentRun = parent.verticalLayout;
                     }

                     if (parentRun.resolvedPosition.resolved) {
                        h1 widget = this.container;
                        float percent = orientation == 0 ? widget.widthPercent : widget.heightPercent;
                        // Example: a parent size of 400 at 0.25 gives (int)(100 + 0.5) = 100
                        // before clamping; an unresolved parent leaves this size unresolved.
                        int size = (int)(parentRun.resolvedPosition.value * percent + 0.5F);
                        this.resolvedPosition.resolve(this.clampDimension(size, orientation));
                     }
                  }
                  break;
               }
               case 3: {
                  // size follows the other axis through the dimension ratio
                  h1 widget = this.container;
                  LayoutWidget horizontal = widget.horizontalLayout;
                  LayoutWidget vertical = widget.verticalLayout;
                  // Skipped when both axes use ratio mode, since neither axis could be derived
                  // from the other.
                  if (horizontal.dimensionBehavior != matchConstraint || horizontal.matchMode != 3 || vertical.dimensionBehavior != matchConstraint || vertical.matchMode != 3) {
                     u1 other = (orientation == 0 ? widget.verticalLayout : widget.horizontalLayout).resolvedPosition;
                     if (other.resolved) {
                        float ratio = this.container.dimensionRatio;
                        // Example: with ratio 2.0, a resolved height of 50 gives a width of 100,
                        // and a resolved width of 100 gives a height of 50; this size is not
                        // clamped.
                        int size = orientation == 1 ? (int)(other.value / ratio + 0.5F) : (int)(ratio * other.value + 0.5F);
                        this.resolvedPosition.resolve(size);
                     }
                  }
                  break;
               }
               }
            }
         }

         // Without a resolved size the edges cannot be placed and are left unresolved.
         if (!dimension.resolved) {
            return;
         }

         // When the size fills the distance exactly, the edges take the start and end positions
         // and bias plays no part.
         if (dimension.value == distance) {
            this.leftResolution.resolve(startPosition);
            this.rightResolution.resolve(endPosition);
            return;
         }

         h1 widget = this.container;
         float bias = orientation == 0 ? widget.horizontalBias : widget.verticalBias;
         // Both anchors on the same target drop the margins and center on that point: target 100
         // and size 40 give left 80 and right 120.
         if (startTarget == endTarget) {
            startPosition = startTarget.value;
            endPosition = endTarget.value;
            bias = 0.5F;
         }

         int freeSpace = endPosition - startPosition - this.resolvedPosition.value;
         // Example: start 0, end 200, size 100 and bias 0.3 give free space 100 and left (int)(30
         // + 0.5) = 30, so right becomes 130.
         this.leftResolution.resolve((int)(freeSpace * bias + (startPosition + 0.5F)));
         this.rightResolution.resolve(this.leftResolution.value + this.resolvedPosition.value);
      }
   }

   /**
    * Raises the size to the minimum and caps it at the maximum only when that maximum is above 0.
    * Example: min 50, max 0 and size 30 give 50.
    */
   public final int clampDimension(int size, int orientation) {
      int clamped;
      if (orientation == 0) {
         h1 widget = this.container;
         int maxWidth = widget.maxWidth;
         clamped = Math.max(widget.minWidth, size);
         if (maxWidth > 0) {
            clamped = Math.min(maxWidth, clamped);
         }

         if (clamped == size) {
            return size;
         }
      } else {
         h1 widget = this.container;
         int maxHeight = widget.maxHeight;
         clamped = Math.max(widget.minHeight, size);
         if (maxHeight > 0) {
            clamped = Math.min(maxHeight, clamped);
         }

         if (clamped == size) {
            return size;
         }
      }

      return clamped;
   }

   /**
    * Unlike getTargetResolution, the orientation argument picks the run; ordinals 1 and 2 give its
    * left node, 3 and 4 its right node, and anything else gives null.
    */
   public final u1 getDirectionResolution(g1 anchor, int orientation) {
      g1 target = anchor.target;
      if (target == null) {
         return null;
      } else {
         h1 owner = target.owner;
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
    * Records the dependency both ways; a repeated call adds duplicate list entries and overwrites
    * the margin.
    */
   public final void connect(u1 node, u1 target, int margin) {
      node.targets.add(target);
      node.margin = margin;
      target.dependents.add(node);
   }

   /**
    * The node depends on the target and on this run's size, but it is registered as a dependent
    * only of the target and of marginSource.
    */
   public final void connectToTarget(u1 node, u1 target, int marginFactor, ResolvableValue marginSource) {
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
    * Empty by default; subclasses may override it.
    */
   @Override
   public void solve(Measurer other) {
   }

   public enum AnchorType {
      NONE,
      START,
      END,
      CENTER;
   }
}
