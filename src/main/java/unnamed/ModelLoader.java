/*
 * Builds a Glide model loader from the given multi-model loader factory.
 */
package unnamed;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface ModelLoader<T, Y> {
    com.bumptech.glide.load.model.ModelLoader<T, Y> buildLoadData(MultiModelLoaderFactory loadOptions);
}
