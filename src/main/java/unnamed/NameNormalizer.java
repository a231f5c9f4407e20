package unnamed;

import java.text.Normalizer;

/**
 * Folds a name for search: accented letters become their base letters, so "café" reads "cafe".
 */
public class NameNormalizer {

    public static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
    }
}
