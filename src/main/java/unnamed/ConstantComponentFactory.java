/*
 * Firebase component factory that ignores the container and returns the object it was built with
 * on every create call.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ConstantComponentFactory implements ComponentFactory {
    private final Object instance;
    public ConstantComponentFactory(Object instance) {
        this.instance = instance;
    }

    @Override
    public final Object create(ComponentContainer container) {
        return instance;
    }
}
