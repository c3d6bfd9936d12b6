/*
 * Runs a command loop for a PushService on its own thread. Each pass takes the pending command,
 * resets it to NONE, performs the matching action, then waits until notified if nothing new has
 * arrived. The loop ends only on case 7, after which it logs and returns.
 */
package com.dorrevex.internals;

import android.util.Log;

import com.dorrevex.push.PushService;

public final class PushCommandLoop
  implements Runnable
{
  private PushService service;

  public PushCommandLoop(PushService service)
  {
    this.service = service;
  }

  @Override
  public final void run()
  {
    int stopped = 0;
    while (stopped == 0)
    {
      int command;
      // The command is read and reset to NONE together, so each posted command is acted on at most
      // once; 0 means nothing was pending.
      synchronized ("COMMAND_LOCK")
      {
        if (PushService.getCommand(this.service) == PushCommand.NONE)
        {
          command = 0;
        }
        else
        {
          command = PushService.getCommand(this.service).ordinal();
          PushService.setCommand(this.service, PushCommand.NONE);
        }
      }
      // Case numbers are PushCommand ordinals; subscribe and unsubscribe need a live connection,
      // and case 6 reconnects only when shouldReconnect allows, otherwise stopping the service.
      switch (command)
      {
      case 1:
        PushService.connect(this.service);
        break;
      case 2:
        PushService.disconnect(this.service);
        this.service.stopSelf();
        break;
      case 3:
        if (PushService.isConnected(this.service))
          PushService.subscribe(this.service);
        break;
      case 4:
        if (PushService.isConnected(this.service))
          PushService.unsubscribe(this.service);
        break;
      case 5:
        PushService.sync(this.service);
        break;
      case 6:
        if (PushService.shouldReconnect(this.service))
          PushService.connect(this.service);
        else
          this.service.stopSelf();
        break;
      case 7:
        stopped = 1;
        break;
      case 8:
        PushService.clearTopics(this.service);
        break;
      default:
        break;
      }
      synchronized ("COMMAND_LOCKER")
      {
        // Waiting is skipped if a command arrived during the action or the loop is stopping; an
        // interrupt is only printed and the loop goes on.
        if (stopped == 0 && PushService.getCommand(this.service) == PushCommand.NONE)
        {
          try
          {
            Log.d(PushService.LOG_TAG, "Push connection thread into wait state...");
            "COMMAND_LOCKER".wait();
            Log.d(PushService.LOG_TAG, "Push connection thread into running state...");
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    Log.d(PushService.LOG_TAG, "Push connection thread stopped!");
  }
}
