/*
 * A WorkManager job that starts the PushController service and then trims the pending JobScheduler
 * jobs, keeping only the job with the highest id. doWork starts the service and then calls
 * cancelDuplicateJobs with the application context.
 */
package solutions.dynamox.predict.alarm;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.List;

import logging.Logger;

import solutions.dynamox.predict.support.rest.controller.PushController;

public class SyncWorker extends Worker {
   public SyncWorker(Context context, WorkerParameters workerParams) {
      super(context, workerParams);
   }

   /**
    * Finds the largest id among the pending jobs, then cancels every other job. For example, with
    * ids 3, 7 and 5, maxId is 7, so 5 and 3 are cancelled. With zero or one pending job, nothing
    * is cancelled and nothing is reported.
    */
   public static void cancelDuplicateJobs(Context context) {
      final JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
      List<JobInfo> jobInfos = jobScheduler.getAllPendingJobs();
      Logger.log("job size: %s", jobInfos.size());
      int maxId=0;

      for (JobInfo jobInfo : jobInfos) {
         Logger.log("job: %s", jobInfo.toString());
         int currentId = jobInfo.getId();
         maxId=Math.max(currentId,maxId);
      }

      if(jobInfos.size()>1){
         for (int index=jobInfos.size()-1;index>=0;index--) {

            if (jobInfos.get(index).getId() != maxId) {
               Logger.log("DELETE job: %s", jobInfos.get(index).getId());
               jobScheduler.cancel(jobInfos.get(index).getId());
            }
         }


         Logger.report("canceling all");
      }


   }

   @NonNull
   @Override
   public ListenableWorker.Result doWork() {
      Context context = this.getApplicationContext();
      final Intent pushServiceIntent = new Intent(context, PushController.class);

      // From Android O, apps in the background have to use startForegroundService to start a
      // service, so that path is taken there and plain startService is used below it.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         context.startForegroundService(pushServiceIntent);
      } else {
         context.startService(pushServiceIntent);

      }

      cancelDuplicateJobs(context);
      // Success is returned whatever happens to the service start or the cancellation.
      return ListenableWorker.Result.success();
   }

}
