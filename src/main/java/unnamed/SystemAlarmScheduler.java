package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.work.Logger;
import androidx.work.impl.Scheduler;
import androidx.work.impl.background.systemalarm.CommandHandler;
import androidx.work.impl.model.WorkSpec;

public class SystemAlarmScheduler implements Scheduler {

  public static final String TAG = Logger.tagWithPrefix("SystemAlarmScheduler");

  public final Context context;

  public SystemAlarmScheduler(Context context) {
    // Holding the application context keeps this scheduler from retaining an Activity.
    this.context = context.getApplicationContext();
  }

  @Override
  public void schedule(WorkSpec... workSpecs) {
    // Each spec becomes its own start-service intent; scheduling itself is done by the service.
    for (WorkSpec workSpec : workSpecs) {
      Logger.get().debug(TAG, String.format("Scheduling work with workSpecId %s", workSpec.id));
      Intent intent = CommandHandler.createScheduleWorkIntent(context, workSpec.id);
      context.startService(intent);
    }
  }

  @Override
  public void cancel(String workId) {
    // Cancellation goes by work id through the same service.
    Intent intent = CommandHandler.createStopWorkIntent(context, workId);
    context.startService(intent);
  }
}
