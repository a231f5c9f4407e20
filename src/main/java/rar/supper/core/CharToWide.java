package rar.supper.core;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AppUtils;

/**
 * Code pages of archived names: the OEM (DOS) and ANSI (Windows) pair of the locale chosen in
 * "prefs_arc_charset", or of the device locale.
 */
public class CharToWide {

    public static class CharsetPair {
        public String oem;
        public String ansi;

        public CharsetPair(String oem, String ansi) {
            this.oem = oem;
            this.ansi = ansi;
        }
    }

    /**
     * Chars for the bytes 128 to 255, one string per code page.
     */
    public static class CustomTable {
        public String oemMap;
        public String ansiMap;
    }

    /** Locale code ("ru", "zh_TW") to its code pages. */
    public final Map<String, CharsetPair> localeToCharset = new HashMap<>();
    /** Code page name to its charset, for the code pages this device has. */
    public final Map<String, Charset> charsets = new HashMap<>();
    public CharsetDecoder lastDec;
    public CharsetPair defCharsetPair;
    public CustomTable defCustomTable;

    public CharToWide() {
        add("cp437", "windows-1252", "en");
        add("cp850", "windows-1252", "fr", "de", "es", "it", "pt", "nl", "da", "sv", "nb", "no", "fi", "is", "ca",
                "eu", "gl", "af", "ga", "id", "ms", "sw");
        add("cp852", "windows-1250", "cs", "pl", "hu", "sk", "sl", "hr", "ro", "sq", "bs");
        add("cp866", "windows-1251", "ru", "uk", "be", "bg", "mk", "kk");
        add("cp855", "windows-1251", "sr");
        add("cp737", "windows-1253", "el");
        add("cp857", "windows-1254", "tr", "az");
        add("cp862", "windows-1255", "iw", "he");
        add("cp720", "windows-1256", "ar", "fa", "ur");
        add("cp775", "windows-1257", "lt", "lv", "et");
        add("windows-1258", "windows-1258", "vi");
        add("windows-874", "windows-874", "th");
        add("windows-31j", "windows-31j", "ja");
        add("GBK", "GBK", "zh_CN", "zh_SG");
        add("Big5", "Big5", "zh_TW", "zh_HK");
        add("windows-949", "windows-949", "ko");

        defCharsetPair = localeToCharset.get(AppUtils.getSharedPref().getString("prefs_arc_charset", getDefaultLocale()));
        if (defCharsetPair != null) {
            defCustomTable = new CustomTable();
            defCustomTable.oemMap = table(defCharsetPair.oem);
            defCustomTable.ansiMap = table(defCharsetPair.ansi);
        }
    }

    private void add(String oem, String ansi, String... locales) {
        CharsetPair pair = new CharsetPair(oem, ansi);
        for (String locale : locales) {
            localeToCharset.put(locale, pair);
        }
        for (String name : new String[]{oem, ansi}) {
            try {
                charsets.put(name, Charset.forName(name));
            } catch (Exception e) {
                // not on this device: names fall back to the custom table
            }
        }
    }

    /**
     * Each high byte decoded on its own; a byte the code page does not define alone becomes a
     * letter, as RarCore maps bytes without a table.
     */
    private String table(String name) {
        Charset charset = charsets.get(name);
        CharsetDecoder decoder = charset == null ? null : charset.newDecoder();
        StringBuilder map = new StringBuilder(128);
        for (int c = 128; c < 256; c++) {
            String s = null;
            if (decoder != null) {
                try {
                    s = decoder.decode(ByteBuffer.wrap(new byte[]{(byte) c})).toString();
                } catch (CharacterCodingException e) {
                    // not a character on its own
                }
            }
            map.append(s != null && s.length() == 1 ? s.charAt(0) : (char) ((c - 128) % 26 + 97));
        }
        return map.toString();
    }

    /**
     * The device locale as a key of localeToCharset: "language_COUNTRY", else "language", else
     * "en".
     */
    public String getDefaultLocale() {
        Locale locale = Locale.getDefault();
        String code = locale.getLanguage() + "_" + locale.getCountry();
        if (localeToCharset.containsKey(code)) {
            return code;
        }
        return localeToCharset.containsKey(locale.getLanguage()) ? locale.getLanguage() : "en";
    }
}
