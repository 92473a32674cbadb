/*
 * Holds one string resource id, assigned in the static initializer rather than inline.
 */
package app.resource.strings;

public final class StringIds {
    public static final int common_google_play_services_unknown_issue;

    static {
        common_google_play_services_unknown_issue = 2131689516;
    }
}
