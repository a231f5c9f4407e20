/*
 * Animator evaluator that morphs between two compatible path data arrays by interpolating every
 * node parameter linearly. Results go into a cached node array that is reused across frames, so
 * the array returned is overwritten by the next call.
 */
package unnamed;

import android.animation.TypeEvaluator;

import androidx.core.graphics.PathParser;
import androidx.core.graphics.PathParser.PathDataNode;

public class PathDataEvaluator implements TypeEvaluator<PathDataNode[]> {

    public PathDataNode[] cachedNodes;

    @Override
    public PathDataNode[] evaluate(float fraction, PathDataNode[] nodesFrom, PathDataNode[] nodesTo) {
        if (!PathParser.canMorph(nodesFrom, nodesTo)) {
            throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
        }
        // canMorph is false for a null cache, so the first call makes the deep copy; later calls
        // copy again only when the node shapes stop matching.
        if (!PathParser.canMorph(cachedNodes, nodesFrom)) {
            cachedNodes = PathParser.deepCopyNodes(nodesFrom);
        }
        for (int i = 0; i < nodesFrom.length; i++) {
            PathDataNode node = cachedNodes[i];
            PathDataNode from = nodesFrom[i];
            PathDataNode to = nodesTo[i];
            node.mType = from.mType;
            // Linear interpolation of every parameter between the two nodes
            for (int j = 0; j < from.mParams.length; j++) {
                // Example: fraction 0.25, from 4, to 8 gives start 3 and a result of 8 * 0.25 + 3
                // = 5.
                float start = (1.0f - fraction) * from.mParams[j];
                node.mParams[j] = to.mParams[j] * fraction + start;
            }
        }
        return cachedNodes;
    }
}
