/*
 * Records fragment operations as an ordered list of Op entries for a later commit, which
 * subclasses implement together with remove. Adding a fragment first checks that its class is
 * public, not anonymous and, if nested, static. It then fixes the fragment's tag and container id,
 * refusing to change either once set, before appending the op. Each op copies the animation fields
 * at the moment it is added, so those fields must be set before the add they should apply to.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Modifier;
import java.util.ArrayList;

public abstract class FragmentTransactionBase {
    public ArrayList<Op> ops = new ArrayList<>();
    public boolean committed = false;
    public boolean addToBackStack;
    public String name;
    public int transitionStyle;
    public int transition;
    public int breadCrumbTitleRes;
    public CharSequence breadCrumbTitle;
    public int breadCrumbShortTitleRes;
    public CharSequence breadCrumbShortTitle;
    public ArrayList<String> sharedElementSourceNames;
    public ArrayList<String> sharedElementTargetNames;
    public ArrayList<Runnable> runnables;
    public int enterAnim;
    public int exitAnim;
    public int popExitAnim;

    public FragmentTransactionBase(w8 fragmentManager, ClassLoader classLoader) {
    }

    /**
     * The values are copied, so later changes to the transaction fields do not alter ops already
     * added.
     */
    public void addOp(Op op) {
        ops.add(op);
        op.popEnterAnim = transition;
        op.enterAnim = transitionStyle;
        op.popExitAnim = exitAnim;
        op.exitAnim = popExitAnim;
    }

    /**
     * Uses container 0, meaning no container, so the fragment's ids stay unchanged; the command
     * code is 1.
     */
    public FragmentTransactionBase addFragment(Fragment fragment, String tag) {
        doAddFragment(0, fragment, tag, 1);
        return this;
    }

    public void doAddFragment(int containerViewId, Fragment fragment, String tag, int opcmd) {
        Class<?> fragmentClass = fragment.getClass();
        int modifiers = fragmentClass.getModifiers();
        // Such classes cannot be recreated from saved state, so they are rejected here instead of
        // failing later.
        if (fragmentClass.isAnonymousClass() || !Modifier.isPublic(modifiers)
                || (fragmentClass.isMemberClass() && !Modifier.isStatic(modifiers))) {
            throw new IllegalStateException(StringUtils.newBuilder("Fragment ")
                    .append(fragmentClass.getCanonicalName())
                    .append(" must be a public static class to be  properly recreated from instance state.")
                    .toString());
        }

        // A null tag keeps any existing tag. Passing the same tag again is allowed, while a
        // different tag throws.
        if (tag != null) {
            if (fragment.mTag != null && !tag.equals(fragment.mTag)) {
                throw new IllegalStateException(StringUtils.joinThree(new StringBuilder()
                        .append("Can't change tag of fragment ").append(fragment).append(": was "),
                        fragment.mTag, " now ", tag));
            }
            fragment.mTag = tag;
        }

        // Zero skips these checks entirely; View.NO_ID, which is -1, throws.
        if (containerViewId != 0) {
            if (containerViewId == View.NO_ID) {
                throw new IllegalArgumentException("Can't add fragment "
                        + fragment + " with tag " + tag + " to container view with no id");
            }
            // A fragment already placed in container 5 can be added again to container 5, but
            // adding it to container 7 throws.
            if (fragment.mFragmentId != 0 && fragment.mFragmentId != containerViewId) {
                throw new IllegalStateException("Can't change container ID of fragment "
                        + fragment + ": was " + fragment.mFragmentId
                        + " now " + containerViewId);
            }
            fragment.mFragmentId = containerViewId;
            fragment.mContainerId = containerViewId;
        }

        addOp(new Op(opcmd, fragment));
    }

    public FragmentTransactionBase addFragmentToContainer(int containerViewId, Fragment fragment) {
        // Zero is rejected here because doAddFragment would treat it as no container. The op uses
        // command code 2 and no tag.
        if (containerViewId == 0) throw new IllegalArgumentException("Must use non-zero containerViewId");
        doAddFragment(containerViewId, fragment, null, 2);
        return this;
    }

    public abstract FragmentTransactionBase remove(Fragment fragment);

    public FragmentTransactionBase setMaxLifecycle(Fragment fragment, Lifecycle.State state) {
        // Command 10; the Op constructor takes the fragment's current max state as oldState now,
        // not at commit.
        addOp(new Op(10, fragment, state));
        return this;
    }

    public abstract int commit();

    public abstract int commitAllowingStateLoss();

    /**
     * One recorded operation; command is the numeric code chosen by the method that added it.
     */
    public static final class Op {
        public int command;
        public Fragment fragment;
        public int enterAnim;
        public int exitAnim;
        public int popEnterAnim;
        public int popExitAnim;
        public Lifecycle.State oldState;
        public Lifecycle.State state;

        public Op() {
        }

        public Op(int command, Fragment fragment) {
            this.command = command;
            this.fragment = fragment;
            // Plain ops record RESUMED as both the old and the new state.
            this.state = oldState = Lifecycle.State.RESUMED;
        }

        public Op(int command, Fragment fragment, Lifecycle.State state) {
            this.command = command;
            this.fragment = fragment;
            this.oldState = fragment.mMaxState;
            this.state = state;
        }
    }
}
