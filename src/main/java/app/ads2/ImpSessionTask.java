package app.ads2;

import app.catalog.ImpReport;
import app.proto.MessageBuilder;

/**
 * Kind 0 sends the impression. Kind 1 (the page closed itself) marks the report complete with bit
 * 0x10 and tells the screen to stop. Any other kind (the page asked for the offer wall) tells the
 * screen so.
 */
public final class ImpSessionTask implements Runnable {
  public final int kind;
  public final OfferWallBridge session;


  public ImpSessionTask(OfferWallBridge session, int kind) {
    this.kind = kind;
    this.session = session;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0:
        run0();
        break;
      case 1:
        run1();
        break;
      default:
        run2();
        break;
    }
  }

  private void run0() {
    session.sendImpression();
  }

  private void run1() {
    MessageBuilder impression = session.impressionBuilder;
    impression.copyOnWrite();
    ImpReport report = (ImpReport) impression.instance;
    report.bitField |= 0x10;
    report.complete = true;
    session.options.onStop();
  }

  private void run2() {
    session.options.onClose();
  }
}
