package unnamed;

import android.animation.TypeEvaluator;

public class PathDataEvaluator implements TypeEvaluator<PathNode[]> {

    public PathNode[] cachedNodes;

    @Override
    public PathNode[] evaluate(float fraction, PathNode[] nodesFrom, PathNode[] nodesTo) {
        if (!DbUtil.isCompatible(nodesFrom, nodesTo)) {
            throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
        }
        // The cached array is reused between calls and rebuilt only when its shape differs, so
        // each result is overwritten by the next call.
        if (!DbUtil.isCompatible(cachedNodes, nodesFrom)) {
            cachedNodes = DbUtil.deepCopyNodes(nodesFrom);
        }
        for (int i = 0; i < nodesFrom.length; i++) {
            PathNode node = cachedNodes[i];
            PathNode from = nodesFrom[i];
            PathNode to = nodesTo[i];
            node.type = from.type;
            // Linear interpolation of every parameter between the two nodes
            for (int j = 0; j < from.params.length; j++) {
                // e.g. fraction 0.25, from 4, to 8: 0.75*4 + 8*0.25 = 5.
                float start = (1.0f - fraction) * from.params[j];
                node.params[j] = to.params[j] * fraction + start;
            }
        }
        return cachedNodes;
    }
}
