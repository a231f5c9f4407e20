package unnamed;

import java.util.List;

/**
 * The countries that the subscription config targets; null until a country list is loaded.
 */
public class CountryFilter {
    public static CountryFilter instance;

    public List<String> countries;
}
