/*
 * Holds a list of work requests to enqueue together, with their ids and optional parent chains,
 * and checks that parent graph. The constructor builds an unnamed chain with the KEEP policy and
 * no parents. It copies each request's string id into both ids and allIds. hasCycle walks parent
 * chains recursively and shares one set of ids gathered along the current path.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WorkChain extends WorkContinuationBase {
    public static final String TAG = WorkLog.tag("WorkContinuationImpl");
    public final WorkManagerCore workManagerImpl;
    public final String name;
    public final DuplicatePolicy existingWorkPolicy;
    public final List<? extends WorkTask> requests;
    public final List<String> ids;
    public final List<String> allIds;
    public final List<WorkChain> parents;

    public WorkChain(
            WorkManagerCore workManagerImpl,
            List<? extends WorkTask> work) {
        this.workManagerImpl = workManagerImpl;
        this.name = null;
        this.existingWorkPolicy = DuplicatePolicy.KEEP;
        this.requests = work;
        this.parents = null;
        this.ids = new ArrayList<>(requests.size());
        this.allIds = new ArrayList<>();
        for (int i = 0; i < work.size(); ++i) {
            String id = work.get(i).getStringId();
            this.ids.add(id);
            this.allIds.add(id);
        }
    }

    public boolean enqueued;

    public StateSource workInfo;


    /**
     * Adds this chain's ids to the path set, then returns true if any id on the path appears among
     * the direct parents' ids. Otherwise it recurses into each parent. Example: chain B {b} has
     * parent A {a}, and A has parent C {b}. At B the set {b} is checked against {a}, with no
     * match. At A the set {b, a} is checked against {b}, which matches, so the result is true.
     */
    public static boolean hasCycle(WorkChain current, Set<String> prerequisiteIds) {
        prerequisiteIds.addAll(current.ids);
        Set<String> allIds = getAllPrerequisiteIds(current);
        for (String prerequisiteId : prerequisiteIds) {
            if (allIds.contains(prerequisiteId)) return true;
        }
        List<WorkChain> parents = current.parents;
        if (parents != null && !parents.isEmpty()) {
            for (WorkChain parent : parents) {
                if (hasCycle(parent, prerequisiteIds)) return true;
            }
        }
        // Removing this chain's ids after its parents are searched leaves only the current path in
        // the set, so sibling branches are checked on their own. The early true returns skip this
        // step.
        prerequisiteIds.removeAll(current.ids);
        return false;
    }


    /**
     * Collects only the ids of the immediate parents, not grandparents or allIds. It returns an
     * empty set when there are no parents.
     */
    public static Set<String> getAllPrerequisiteIds(WorkChain continuation) {
        Set<String> ids = new HashSet<>();
        List<WorkChain> parents = continuation.parents;
        if (parents != null && !parents.isEmpty()) {
            for (WorkChain parent : parents) {
                ids.addAll(parent.ids);
            }
        }
        return ids;
    }
}
