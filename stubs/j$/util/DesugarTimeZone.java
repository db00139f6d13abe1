// Stand-in for the desugaring library's time zones: hands on to TimeZone.
package j$.util;

public final class DesugarTimeZone {
    public static java.util.TimeZone getTimeZone(String id) {
        return java.util.TimeZone.getTimeZone(id);
    }
}
