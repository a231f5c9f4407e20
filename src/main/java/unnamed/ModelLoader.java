package unnamed;

/**
 * Builds load data for a model from the given load options.
 */
public interface ModelLoader<T, Y> {
    LoadData<T, Y> buildLoadData(LoadOptions loadOptions);
}
