package unnamed;

/**
 * Posted on EventBus when the library screen that follows a compress or extract job closes.
 */
public class CompressExtractCompletedEvent {
}
