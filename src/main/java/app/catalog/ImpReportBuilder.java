package app.catalog;

/**
 * Builder starting from ImpReport.defaultInstance.
 */
public final class ImpReportBuilder extends y5.r_2 {
  public ImpReportBuilder() {
    super(ImpReport.defaultInstance);
  }
}
