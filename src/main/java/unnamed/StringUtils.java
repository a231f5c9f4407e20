package unnamed;

import org.greenrobot.eventbus.EventBus;

public class StringUtils {

    public static StringBuilder newBuilder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static String concat(Object... parts) {
        return newBuilder(parts).toString();
    }

    // Tells the file lists that files changed; type is the kind of change.
    public static void postEvent(int type, EventBus bus) {
        bus.post(new FileUpdateEvent(type));
    }

    // (end - start) * fraction + offset; the callers pass start as the offset.
    public static float interpolate(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }
}
