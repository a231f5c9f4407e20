/*
 * Turns scheduling and cancellation into service intents: each work spec gets a schedule intent
 * started as a service, and a cancelled work id gets a cancel intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class SystemAlarmScheduler implements ResultListener {

  public static final String TAG = Logger.createTag("SystemAlarmScheduler");

  public final Context context;

  public SystemAlarmScheduler(Context context) {
    // Keeps the application context, so the scheduler does not hold on to the caller's context.
    this.context = context.getApplicationContext();
  }

  @Override
  public void notifyItems(WorkSpec... workSpecs) {
    for (WorkSpec workSpec : workSpecs) {
      Logger.get().debug(TAG, String.format("Scheduling work with workSpecId %s", workSpec.id));
      Intent intent = CommandIntents.newScheduleIntent(context, workSpec.id);
      context.startService(intent);
    }
  }

  @Override
  public void notifyString(String workId) {
    Intent intent = CommandIntents.newCancelIntent(context, workId);
    context.startService(intent);
  }
}
