/*
 * Describes one stored sync attempt: its date, reason, app version, direction, data size and
 * success flag. SyncRecord implements it over a requery proxy.
 */
package app.sync2;

import solutions.dynamox.predict.sync.SyncDirection;
import solutions.dynamox.predict.sync.SyncReason;

import java.util.Date;

public interface SyncEntity {

  void setDate(Date date);
  void setFrom(SyncReason reason);
  void setAppVersion(String appVersion);
  SyncDirection getDirection();

  void setDataSize(long size);
  void setDirection(SyncDirection direction);
  void setSuccess(boolean success);

  long getDataSize();
  boolean isSuccess();
  Date getDate();
}
