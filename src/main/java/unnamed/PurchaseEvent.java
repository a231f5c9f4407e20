package unnamed;

/**
 * Posted on the EventBus when a purchase has been acknowledged.
 */
public class PurchaseEvent {
}
