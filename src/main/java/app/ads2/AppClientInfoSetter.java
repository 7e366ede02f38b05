/*
 * Writes a client info message into one of three builder types and sets presence bit 1 on that
 * builder's message. Each branch calls ensureMutable before it reads builder.message, so the write
 * lands on the instance the builder holds after that call. Any other builder type throws
 * IllegalArgumentException.
 */
package app.ads2;

import app.catalog.AppInfo;
import app.catalog.AppInfoBuilder;
import app.catalog.ClientInfo;
import app.catalog.ImpReport;
import app.catalog.ImpReportBuilder;
import app.catalog.SessionInfo;
import app.catalog.SessionInfoBuilder;
import app.holder.ExtensionSetter;
import app.proto.MessageBuilder;

import java.util.ArrayList;

public final class AppClientInfoSetter extends ExtensionSetter {
  public AppClientInfoSetter() {
    // Passes a null list to the superclass; the second constructor accepts a caller-supplied list
    // instead.
    super((ArrayList) null);
  }

  @Override
  public final void setExtension(MessageBuilder target, ClientInfo clientInfo) {
    if (target instanceof ImpReportBuilder) {
      MessageBuilder builder = (ImpReportBuilder) target;
      builder.ensureMutable();
      ImpReport report = (ImpReport) builder.message;
      // null client info is rejected
      clientInfo.getClass();
      report.clientInfo = clientInfo;
      report.bitField |= 1;
    } else if (target instanceof AppInfoBuilder) {
      MessageBuilder builder = (AppInfoBuilder) target;
      builder.ensureMutable();
      AppInfo appInfo = (AppInfo) builder.message;
      clientInfo.getClass();
      appInfo.clientInfo = clientInfo;
      appInfo.bitField |= 1;
    } else if (target instanceof SessionInfoBuilder) {
      MessageBuilder builder = (SessionInfoBuilder) target;
      builder.ensureMutable();
      SessionInfo sessionInfo = (SessionInfo) builder.message;
      clientInfo.getClass();
      // SessionInfo keeps the value in a field named context and its presence flag in bits rather
      // than bitField.
      sessionInfo.context = clientInfo;
      sessionInfo.bits |= 1;
    } else {
      // Reached for any builder other than the three handled, including a null target, because
      // instanceof is false for null.
      throw new IllegalArgumentException("Unknown builder type.");
    }
  }

  public AppClientInfoSetter(ArrayList list) {
    super(list);
  }
}
