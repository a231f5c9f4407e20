package unnamed;

/**
 * What a password prompt is for; the native side passes the ordinal.
 */
public enum PasswordType {
    UIPASSWORD_GLOBAL,
    UIPASSWORD_FILE,
    UIPASSWORD_ARCHIVE
}
