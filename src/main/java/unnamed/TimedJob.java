package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A job run at most once per interval. The next allowed time is kept in preferences under jobKey;
 * timeUnit is a java.util.Calendar field code.
 */
public abstract class TimedJob {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;
    public final String jobKey;
    public final int interval;
    public final int timeUnit;

    public TimedJob(Context context, String jobKey, int interval, int timeUnit) {
        this.prefs = context.getSharedPreferences("timed_jobs", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
        this.jobKey = jobKey;
        this.interval = interval;
        this.timeUnit = timeUnit;
    }

    public abstract void executeJob();
}
