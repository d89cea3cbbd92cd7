/*
 * Contract for turning an event into string key/value report parameters.
 */
package sdk.report.event;

import java.util.Map;

public interface ReportParams {
    Map<String, String> toParams() throws Exception;
}
