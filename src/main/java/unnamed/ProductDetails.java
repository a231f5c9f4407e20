package unnamed;

import java.util.List;

/**
 * The product ids that billing is asked about: one in-app product and the subscriptions.
 */
public class ProductDetails {
    public String productId;
    public List<String> subsIds;
}
