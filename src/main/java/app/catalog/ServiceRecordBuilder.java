/*
 * Builder for ServiceRecord starting from defaultInstance. setState turns on bit 1 together with
 * the value, so that b() and f() include field 1.
 */
package app.catalog;

/**
 * Builder of ServiceRecord.
 */
public final class ServiceRecordBuilder extends y5.r_2 {
  public ServiceRecordBuilder() {
    super(ServiceRecord.defaultInstance);
  }

  public final void setState(int state) {
    ensureMutable();
    ServiceRecord record = (ServiceRecord) message;
    record.bitField |= 1;
    record.state = state;
  }
}
